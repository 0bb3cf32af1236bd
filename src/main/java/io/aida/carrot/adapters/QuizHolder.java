/*
 * Holds a quiz row's title view, taken from the R.id.name view, and sets the title font from the
 * owning QuizzesAdapter's activity once at creation.
 */
package io.aida.carrot.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.FontUtils;

public class QuizHolder extends RecyclerView.ViewHolder {

    final public TextView titleView;
    final QuizzesAdapter adapter;

    public QuizHolder(QuizzesAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        titleView = (TextView) v.findViewById(R.id.name);

        titleView.setTypeface(FontUtils.getTitleFont(adapter.activity));
    }
}
