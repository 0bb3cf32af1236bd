package io.aida.carrot.activities.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fetches the open chat again when a pushed message ("connect_message", extra "id") is for it.
 */
class ChatMessageReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    ChatMessageReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("id", -1) == activity.chatId) {
            activity.loadChat();
        }
    }
}
