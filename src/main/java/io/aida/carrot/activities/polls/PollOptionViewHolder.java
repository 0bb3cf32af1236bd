package io.aida.carrot.activities.polls;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Caches a row's views; kept as the row view's tag for reuse.
 */
class PollOptionViewHolder {
    public TextView nameText;
    public TextView percentageText;
    public ProgressBar progressBar;
    final PollOptionsAdapter adapter;

    PollOptionViewHolder(PollOptionsAdapter adapter) {
        this.adapter = adapter;
    }
}
