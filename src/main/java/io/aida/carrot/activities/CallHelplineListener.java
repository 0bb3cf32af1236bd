/*
 * Builds a tel: address from the helpline's mobile number and starts the dialer through the owning
 * detail screen.
 */
package io.aida.carrot.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.carrot.models.Helpline;

/**
 * Opens the dialer with the helpline's mobile number.
 */
class CallHelplineListener implements View.OnClickListener {
    final HelplineDetailActivity activity;
    final Helpline helpline;

    CallHelplineListener(HelplineDetailActivity activity, Helpline helpline) {
        this.activity = activity;
        this.helpline = helpline;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills the number into the dialer, and the user still places the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + helpline.getMobilePhone())));
    }
}
