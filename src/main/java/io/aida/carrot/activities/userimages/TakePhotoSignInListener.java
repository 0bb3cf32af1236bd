/*
 * Sign In button of the photo sign-in dialog. It opens the sign-in screen as a new task with
 * STARTED_FROM set to "take-photo", while the timeline's dialog sends "ask-question" instead.
 */
package io.aida.carrot.activities.userimages;

import android.content.DialogInterface;
import android.content.Intent;

import io.aida.carrot.utils.ActivityRouter;

class TakePhotoSignInListener implements DialogInterface.OnClickListener {
    final UserImagesActivity activity;

    TakePhotoSignInListener(UserImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent myIntent = new Intent(activity, ActivityRouter.getSignInActivityClass());
        myIntent.putExtra("STARTED_FROM", "take-photo");
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(myIntent);
    }
}
