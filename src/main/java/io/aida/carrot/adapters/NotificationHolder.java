/*
 * Holds a notification row's title, message and time views, found once when the row is created so
 * binding does not search the view tree again.
 */
package io.aida.carrot.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.aida.carrot.titanbam.R;

/**
 * Caches a notification row's views.
 */
class NotificationHolder extends RecyclerView.ViewHolder {
    final TextView titleView;
    final TextView messageView;
    final TextView timeView;

    NotificationHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.title);
        messageView = (TextView) view.findViewById(R.id.message);
        timeView = (TextView) view.findViewById(R.id.time);
    }
}
