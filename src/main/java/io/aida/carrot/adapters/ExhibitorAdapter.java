/*
 * An ArrayAdapter over an ExhibitorSet that adds filtering and sticky category headers. The
 * constructor gives exhibitors to super, so getItem reads it, and keeps exhibitorList, the result
 * of exhibitors.copy(), as the reference for ids. The ExhibitorFilter it builds holds this
 * adapter. getView and getHeaderView inflate a row once and reuse it through a holder in its tag.
 * getHeaderId reads header ids from exhibitors, and getItemId maps a shown item to its index in
 * exhibitorList.
 */
package io.aida.carrot.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import io.aida.carrot.models.Exhibitor;
import io.aida.carrot.models.ExhibitorSet;
import io.aida.carrot.stickylistheaders.StickyHeaderAdapter;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.FontUtils;

import java.util.logging.Logger;

public class ExhibitorAdapter extends ArrayAdapter<Exhibitor> implements Filterable, StickyHeaderAdapter {
    static Logger logger = Logger.getLogger(ExhibitorAdapter.class.getSimpleName());

    private Context context;
    private LayoutInflater inflater;
    private int layoutResId;
    /**
     * Passed to super, so getItem and getHeaderId read this set.
     */
    ExhibitorSet exhibitors;
    /**
     * Taken once in the constructor from exhibitors.copy(); getItemId looks items up here.
     */
    ExhibitorSet exhibitorList;

    private int editionId;
    private int eventId;
    private ExhibitorFilter filter;

    public ExhibitorAdapter(Context context, int layoutResourceId, ExhibitorSet exhibitors) {
        super(context, layoutResourceId, exhibitors);
        this.context = context;
        this.layoutResId = layoutResourceId;
        this.exhibitors = exhibitors;
        this.exhibitorList = exhibitors.copy();
        this.inflater = LayoutInflater.from(context);
        this.editionId = ActivityUtils.getEditionId(context);
        this.eventId = ActivityUtils.getEventId(context);
        // One filter is built per adapter, and getFilter returns it on every call.
        this.filter = new ExhibitorFilter(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Exhibitor exhibitor = getItem(position);
        ExhibitorViewHolder holder = null;

        // first time
        if (convertView == null) {
            holder = new ExhibitorViewHolder();
            convertView = inflater.inflate(layoutResId, null, false);
            holder.nameView = (TextView)
                    convertView.findViewById(R.id.exhibitor_name);
            holder.hallView = (TextView)
                    convertView.findViewById(R.id.exhibitor_hall);
            holder.stallView = (TextView)
                    convertView.findViewById(R.id.exhibitor_stall);
            convertView.setTag(holder);
        } else {
            // we've seen this recycled item before.
            holder = (ExhibitorViewHolder) convertView.getTag();
        }
        // Every bind sets text and typeface, since a recycled row may still show an earlier
        // exhibitor.
        holder.nameView.setText(exhibitor.getName());
        holder.nameView.setTypeface(FontUtils.getBoldTypeface(context));
        // A hall of "B" shows as "Hall: B"; a null hall shows as "Hall: null".
        holder.hallView.setText("Hall: " + exhibitor.getHall());
        holder.hallView.setTypeface(FontUtils.getRegularTypeface(context));
        holder.stallView.setText("Stall: " + exhibitor.getStall());
        holder.stallView.setTypeface(FontUtils.getRegularTypeface(context));
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Exhibitor exhibitor = getItem(position);
        HeaderViewHolder holder = null;

        // first time
        if (convertView == null) {
            holder = new HeaderViewHolder();
            // Inflating with the parent and false uses the parent's layout params but leaves
            // attaching the view to the list.
            convertView = inflater.inflate(R.layout.sticky_header_item, parent, false);
            holder.categoryView = (TextView) convertView.findViewById(
                    R.id.sticky_header_category);
            convertView.setTag(holder);
        } else {
            // we've seen this recycled item before.
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Adding an empty string turns a null category into the text "null".
        String category = exhibitor.getCategory() + "";
        holder.categoryView.setTypeface(FontUtils.getBoldTypeface(context));
        holder.categoryView.setText(category);
        holder.categoryView.setTextColor(Color.BLACK);
        // The background is set on every bind, including reused header views.
        convertView.setBackgroundDrawable(
                context.getResources().getDrawable(R.drawable.custom_background));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Header ids come from the set the list shows, so rows that share an id share one header.
        return exhibitors.getHeaderId(position);
    }

    // the id is the position in the unfiltered list
    @Override
    public long getItemId(int position) {
        // indexOf uses Exhibitor equality and returns the first match, or -1 when the item is not
        // in exhibitorList. A shown position 0 holding the item at index 5 of exhibitorList gets
        // id 5.
        return exhibitorList.indexOf(exhibitors.get(position));
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

}
