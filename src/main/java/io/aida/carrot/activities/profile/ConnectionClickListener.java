/*
 * Opens ChatActivity for a tapped connection row. The list's items are ChatInfo objects.
 */
package io.aida.carrot.activities.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import io.aida.carrot.models.ChatInfo;

/**
 * Opens the chat with the tapped connection, as a chat push does.
 */
class ConnectionClickListener implements AdapterView.OnItemClickListener {
    final ConnectsActivity activity;

    ConnectionClickListener(ConnectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatInfo chat = (ChatInfo) parent.getItemAtPosition(position);
        // The chat id travels as the intent's data URI, which ChatActivity parses back with
        // Integer.parseInt; for example, id 42 becomes the URI "42". The action string is set
        // together with the explicit target class.
        activity.startActivity(new Intent("CHAT_OPEN_ACTION", Uri.parse(String.valueOf(chat.getId())), activity,
                ChatActivity.class));
    }
}
