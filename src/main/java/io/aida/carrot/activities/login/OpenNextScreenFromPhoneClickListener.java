/*
 * Does the same job as the email screen's next-screen listener, but for the phone login activity:
 * it starts the router's landing activity and closes the phone screen.
 */
package io.aida.carrot.activities.login;

import android.content.Intent;
import android.view.View;

import io.aida.carrot.utils.ActivityRouter;

class OpenNextScreenFromPhoneClickListener implements View.OnClickListener {
    final PhonePinLoginActivity activity;

    OpenNextScreenFromPhoneClickListener(PhonePinLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ActivityRouter.getLandingActivityClass());
        activity.startActivity(intent);
        // Calling finish after startActivity keeps the login screen out of the back stack once the
        // landing screen is shown.
        activity.finish();
    }
}
