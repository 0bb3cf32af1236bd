package io.aida.carrot.adapters;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(QuizzesAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
