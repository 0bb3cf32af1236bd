/*
 * Handles a click on the email login screen by opening whatever landing activity ActivityRouter
 * names, then closing the login screen.
 */
package io.aida.carrot.activities.login;

import android.content.Intent;
import android.view.View;

import io.aida.carrot.utils.ActivityRouter;

class OpenNextScreenClickListener implements View.OnClickListener {
    final EmailPinLoginActivity activity;

    OpenNextScreenClickListener(EmailPinLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivityRouter.getLandingActivityClass());
        activity.startActivity(intent);
        // Finishing removes the login screen from the back stack, so Back from the landing screen
        // does not return to it.
        activity.finish();
    }
}
