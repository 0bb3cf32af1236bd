package io.aida.carrot.activities.timeline;

import android.widget.Toast;

import io.aida.carrot.utils.ResultCallback;

/**
 * An accepted post clears the box and reloads the posts; a refused one keeps the text.
 */
class PostResultCallback extends ResultCallback<Boolean> {
    final TimelineActivity activity;

    PostResultCallback(TimelineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskComplete(Boolean success) {
        if (success) {
            activity.postText.setText("");
            new PostsFetchTask(activity).execute();
        } else {
            Toast.makeText(activity, "Could not post, please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
