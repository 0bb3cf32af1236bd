/*
 * Lists helplines for HelplinesActivity. setHelplines replaces the list but does not notify, so
 * the list view redraws only after notifyDataSetChanged. getView reuses convertView when it is
 * given, fills in name, title and mobile phone, and sets a listener that opens the helpline's
 * details.
 */
package io.aida.carrot.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.aida.carrot.activities.HelplinesActivity;
import io.aida.carrot.models.Helpline;
import io.aida.carrot.titanbam.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpline rows with name, title and number; a row opens the helpline's details.
 */
public class HelplineAdapter extends BaseAdapter {
    final HelplinesActivity activity;
    private final int layoutId;
    /**
     * Starts empty, so getCount is 0 until setHelplines is called.
     */
    private List<Helpline> helplines = new ArrayList<>();

    public HelplineAdapter(HelplinesActivity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    public void setHelplines(List<Helpline> helplines) {
        this.helplines = helplines;
    }

    @Override
    public int getCount() {
        return helplines.size();
    }

    @Override
    public Object getItem(int position) {
        return helplines.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(layoutId, parent, false);
        Helpline helpline = helplines.get(position);
        ((TextView) row.findViewById(R.id.name)).setText(helpline.getName());
        ((TextView) row.findViewById(R.id.title)).setText(helpline.getTitle());
        ((TextView) row.findViewById(R.id.phone)).setText(helpline.getMobilePhone());
        // The listener is replaced on every call, so a recycled row opens its current helpline.
        row.setOnClickListener(new HelplineClickListener(this, helpline));
        return row;
    }
}
