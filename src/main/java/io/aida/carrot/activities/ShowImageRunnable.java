/*
 * Run when the splash image's time is over: it starts the landing screen and closes the image
 * screen.
 */
package io.aida.carrot.activities;

import android.content.Intent;
import android.widget.ImageView;

import io.aida.carrot.utils.ActivityRouter;

/**
 * Ends the splash image and opens the landing screen.
 */
class ShowImageRunnable implements Runnable {
    final ImageRotationActivity activity;
    final ImageView imageView;

    ShowImageRunnable(ImageRotationActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, ActivityRouter.getLandingActivityClass()));
        // Finishing keeps the image screen out of the back stack, so Back from the landing screen
        // does not return to it.
        activity.finish();
    }
}
