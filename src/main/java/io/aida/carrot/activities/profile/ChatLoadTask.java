package io.aida.carrot.activities.profile;

import android.os.AsyncTask;

import io.aida.carrot.models.ChatInfo;

/**
 * Fetches the chat and shows it; a failed fetch leaves the screen as it was.
 */
class ChatLoadTask extends AsyncTask<Integer, Void, ChatInfo> {
    final ChatActivity activity;

    ChatLoadTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ChatInfo doInBackground(Integer... chatIds) {
        return activity.connectService.getChat(chatIds[0]);
    }

    @Override
    protected void onPostExecute(ChatInfo chat) {
        if (chat != null) {
            activity.showChat(chat);
        }
    }
}
