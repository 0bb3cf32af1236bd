/*
 * Inflates or reuses a drawer row and sets its icon, title, font and colour from the entry at that
 * position.
 */
package io.aida.carrot.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.carrot.models.NavigationItem;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.FontUtils;

import java.util.List;

/**
 * Drawer rows with the entry's icon and title; the login entry is shown in the primary colour.
 */
class NavigationAdapter extends ArrayAdapter<NavigationItem> {

    NavigationAdapter(Context context, List<NavigationItem> items) {
        super(context, R.layout.navigation_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every property set below has to be set again on
        // each call.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.navigation_item, parent, false);
        NavigationItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(item.getIcon());
        TextView title = (TextView) row.findViewById(R.id.title);
        title.setText(item.getTitle());
        // The regular typeface is applied on each bind, so recycled rows always end up with it.
        title.setTypeface(FontUtils.getRegularTypeface(getContext()));
        // Both colours are set explicitly, because a recycled row that last showed the login entry
        // would otherwise keep its primary colour.
        title.setTextColor(getContext().getResources().getColor(
                item.isLogin() ? R.color.custom_primary_color : R.color.custom_text_on_card));
        return row;
    }
}
