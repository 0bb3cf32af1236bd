/*
 * Cancel button of the photo sign-in dialog. The click does nothing, so the dialog just closes.
 */
package io.aida.carrot.activities.userimages;

import android.content.DialogInterface;

class SignInCancelListener implements DialogInterface.OnClickListener {
    final UserImagesActivity activity;

    SignInCancelListener(UserImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
