/*
 * Opens the QR code screen from the profile screen on click, passing no extras and expecting no
 * result.
 */
package io.aida.carrot.activities.profile;

import android.content.Intent;
import android.view.View;

class QrCodeClickListener implements View.OnClickListener {
    final MyProfileActivity activity;

    QrCodeClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, QRCodeActivity.class));
    }
}
