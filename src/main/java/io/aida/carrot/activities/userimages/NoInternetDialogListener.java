/*
 * Ok button of the upload screen's no-internet dialog. Clicking only closes the dialog and leaves
 * the screen as it was.
 */
package io.aida.carrot.activities.userimages;

import android.content.DialogInterface;

class NoInternetDialogListener implements DialogInterface.OnClickListener {
    final UploadUserImageActivity activity;

    NoInternetDialogListener(UploadUserImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
