/*
 * Opens the scanner screen from the profile screen on click, with a plain intent carrying no
 * extras and asking for no result.
 */
package io.aida.carrot.activities.profile;

import android.content.Intent;
import android.view.View;

class ScannerClickListener implements View.OnClickListener {
    final MyProfileActivity activity;

    ScannerClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity
                (new Intent(activity, ScannerActivity.class));
    }
}
