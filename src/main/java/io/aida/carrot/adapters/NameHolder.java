/*
 * Wraps a RecyclerView row and finds its name view once, setting the title font from the owning
 * PollsAdapter's context so binds need only set text.
 */
package io.aida.carrot.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.FontUtils;

public class NameHolder extends RecyclerView.ViewHolder {

    final PollsAdapter adapter;
    public final TextView nameView;

    public NameHolder(PollsAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;

        nameView = (TextView) v.findViewById(R.id.name);

        nameView.setTypeface(FontUtils.getTitleFont(adapter.context));

    }
}
