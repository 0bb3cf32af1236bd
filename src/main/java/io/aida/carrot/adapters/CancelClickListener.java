package io.aida.carrot.adapters;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

/**
 * Cancel of the sign-in dialogs; the dialog closes on its own.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final RecyclerView.Adapter adapter;

    CancelClickListener(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
