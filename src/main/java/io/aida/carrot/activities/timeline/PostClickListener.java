package io.aida.carrot.activities.timeline;

import android.view.View;

import io.aida.carrot.services.EditionPostsService;
import io.aida.carrot.utils.ActivityUtils;

/**
 * Sends the typed text as a post; signed out, it asks for sign-in, and an empty text is not sent.
 */
class PostClickListener implements View.OnClickListener {
    final TimelineActivity activity;

    PostClickListener(TimelineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String token = ActivityUtils.getSessionToken(activity);
        String text = activity.postText.getText().toString().trim();
        if (token == null) {
            activity.showSignInDialog();
        } else if (!text.isEmpty()) {
            new EditionPostsService(activity, false).addPost(token, ActivityUtils.getUserId(activity),
                    ActivityUtils.getEventId(activity), ActivityUtils.getEditionId(activity), text,
                    new PostResultCallback(activity));
        }
    }
}
