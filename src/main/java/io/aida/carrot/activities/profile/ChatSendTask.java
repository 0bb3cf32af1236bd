/*
 * Sends one text to the open chat on a background thread. On the main thread it then appends the
 * returned message to the chat's adapter.
 */
package io.aida.carrot.activities.profile;

import android.os.AsyncTask;
import android.widget.Toast;

import io.aida.carrot.models.ChatMessage;

/**
 * Sends a message and adds it to the chat, or says it was not sent.
 */
class ChatSendTask extends AsyncTask<String, Void, ChatMessage> {
    final ChatActivity activity;

    ChatSendTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ChatMessage doInBackground(String... texts) {
        // Only the first string passed to execute is sent.
        return activity.connectService.sendMessage(activity.chatId, texts[0]);
    }

    @Override
    protected void onPostExecute(ChatMessage message) {
        // A null reply shows the toast. So does any reply that arrives before the first chat load
        // has created the adapter.
        if (message == null || activity.adapter == null) {
            Toast.makeText(activity, "Message not sent", Toast.LENGTH_SHORT).show();
        } else {
            activity.adapter.addMessage(message);
        }
    }
}
