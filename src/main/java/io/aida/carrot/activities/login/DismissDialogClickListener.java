/*
 * A dialog button handler that closes the dialog it was clicked in.
 */
package io.aida.carrot.activities.login;

import android.content.DialogInterface;

/**
 * Closes the "Why Login?" dialog.
 */
class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final WhyLoginClickListener listener;

    DismissDialogClickListener(WhyLoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so the same handler closes the dialog whichever button is
        // pressed.
        dialog.dismiss();
    }
}
