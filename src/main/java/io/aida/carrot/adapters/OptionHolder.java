package io.aida.carrot.adapters;

import android.widget.TextView;

/**
 * Caches a quiz option row's text view; kept as the row's tag.
 */
class OptionHolder {
    final QuizOptionAdapter adapter;
    TextView textView;

    OptionHolder(QuizOptionAdapter adapter) {
        this.adapter = adapter;
    }
}
