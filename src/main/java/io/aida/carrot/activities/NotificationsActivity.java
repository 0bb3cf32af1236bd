/*
 * Shows the stored notifications of the current edition in a vertical RecyclerView. onCreate reads
 * the NotificationList from EditionRepository once and, when it is not null, copies its entries
 * into a List of NotificationItem for NotificationAdapter. The list is not read again while the
 * screen stays open.
 */
package io.aida.carrot.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.aida.carrot.adapters.NotificationAdapter;
import io.aida.carrot.models.Notification;
import io.aida.carrot.models.NotificationItem;
import io.aida.carrot.models.NotificationList;
import io.aida.carrot.data.EditionRepository;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationsActivity extends ToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.notifications_list);

        int editionId = ActivityUtils.getEditionId(this);

        RecyclerView notificationsView = (RecyclerView) findViewById(R.id.list_view_notifications);
        // A RecyclerView shows nothing until it has a layout manager; LinearLayoutManager defaults
        // to a vertical list.
        notificationsView.setLayoutManager(new LinearLayoutManager(this));

        EditionRepository repository = new EditionRepository(this);
        NotificationList list = repository.getNotifications(editionId);

        // A null list leaves the view without an adapter, so it shows no rows.
        if (null != list) {
            NotificationAdapter adapter = new NotificationAdapter(this, toNotificationList(list));
            notificationsView.setAdapter(adapter);
        }
    }

    /**
     * Iterates the NotificationList as Notification objects and adds each to a List of
     * NotificationItem, which compiles because a Notification is a NotificationItem. Order is
     * kept, and an empty list gives an empty result.
     */
    private List<NotificationItem> toNotificationList(NotificationList notificationList) {
        List<NotificationItem> notifications = new ArrayList<>();

        for (Notification notif : notificationList) {
            notifications.add(notif);
        }

        return notifications;
    }

    @Override
    public String getTitleText() {
        return "Notifications";
    }
}
