package io.aida.carrot.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.aida.carrot.titanbam.R;

/**
 * A text shown collapsed to a few lines; a tap expands or collapses it. The state of each
 * position is kept in the array given with the text.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private TextView textView;
    private SparseBooleanArray expandedStates;
    private int position;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = (TextView) findViewById(R.id.expandable_text);
    }

    public void setText(CharSequence text, SparseBooleanArray expandedStates, int position) {
        this.expandedStates = expandedStates;
        this.position = position;
        textView.setText(text);
        showState();
    }

    @Override
    public void onClick(View view) {
        expandedStates.put(position, !expandedStates.get(position));
        showState();
    }

    private void showState() {
        textView.setMaxLines(expandedStates.get(position) ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
