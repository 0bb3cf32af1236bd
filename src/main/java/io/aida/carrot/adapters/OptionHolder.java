package io.aida.carrot.adapters;

import android.widget.TextView;

class OptionHolder {
    TextView textView;

    OptionHolder(QuizOptionAdapter adapter) {
    }
}
