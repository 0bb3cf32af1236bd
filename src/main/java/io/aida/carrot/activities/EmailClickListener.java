/*
 * Starts an email to the address shown in the clicked view.
 */
package io.aida.carrot.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Starts an email to the clicked address.
 */
class EmailClickListener implements View.OnClickListener {
    final AboutCarrotActivity activity;

    EmailClickListener(AboutCarrotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must be a TextView, because its text becomes the mailto address. SENDTO
        // with mailto offers only apps that can send email.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ((TextView) view).getText())));
    }
}
