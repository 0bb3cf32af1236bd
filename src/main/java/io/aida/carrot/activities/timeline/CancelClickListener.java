/*
 * Cancel button of the timeline sign-in dialog. The click does nothing, so the dialog just closes.
 */
package io.aida.carrot.activities.timeline;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final TimelineViewHolder holder;

    CancelClickListener(TimelineViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
