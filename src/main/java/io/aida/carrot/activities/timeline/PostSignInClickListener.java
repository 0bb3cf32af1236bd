/*
 * Starts the sign-in screen from the timeline's sign-in dialog, tagging the launch with
 * STARTED_FROM "post".
 */
package io.aida.carrot.activities.timeline;

import android.content.DialogInterface;
import android.content.Intent;

import io.aida.carrot.utils.ActivityRouter;

/**
 * Positive button of the post sign-in dialog. It opens sign-in tagged "post".
 */
class PostSignInClickListener implements DialogInterface.OnClickListener {
    final TimelineActivity activity;

    PostSignInClickListener(TimelineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, ActivityRouter.getSignInActivityClass());
        // The polls adapter uses "polls" here instead, so this value is the only thing that
        // separates the two origins.
        intent.putExtra("STARTED_FROM", "post");
        activity.startActivity(intent);
    }
}
