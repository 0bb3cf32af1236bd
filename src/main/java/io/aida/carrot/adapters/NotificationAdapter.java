/*
 * Binds a list of notifications to RecyclerView rows. The list is given once in the constructor
 * and kept by reference. onCreateViewHolder inflates notification_item into a NotificationHolder,
 * and onBindViewHolder fills in the title, message and time.
 */
package io.aida.carrot.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.aida.carrot.activities.NotificationsActivity;
import io.aida.carrot.models.NotificationItem;
import io.aida.carrot.titanbam.R;

import java.text.DateFormat;
import java.util.List;

/**
 * Notification rows with title, message and time.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationHolder> {
    private final NotificationsActivity activity;
    private final List<NotificationItem> notifications;

    public NotificationAdapter(NotificationsActivity activity, List<NotificationItem> notifications) {
        this.activity = activity;
        this.notifications = notifications;
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationHolder(LayoutInflater.from(activity).inflate(R.layout.notification_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        NotificationItem notification = notifications.get(position);
        holder.titleView.setText(notification.getTitle());
        holder.messageView.setText(notification.getMessage());
        // A missing time shows an empty string instead of reaching format. That also clears stale
        // text in a recycled row. Other times use the default locale's date and time format.
        holder.timeView.setText(notification.getTime() == null ? ""
                : DateFormat.getDateTimeInstance().format(notification.getTime()));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
