package io.aida.carrot.activities.login;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    DismissDialogClickListener(WhyLoginClickListener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
