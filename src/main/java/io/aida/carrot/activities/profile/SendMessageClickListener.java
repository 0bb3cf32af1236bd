/*
 * Sends a non-blank chat message through ChatSendTask, clearing the input box first.
 */
package io.aida.carrot.activities.profile;

import android.view.View;

/**
 * Sends the typed message, if any, and empties the box.
 */
class SendMessageClickListener implements View.OnClickListener {
    final ChatActivity activity;

    SendMessageClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.messageInput.getText().toString();
        // Whitespace-only text is ignored, but the text that gets sent is the untrimmed original.
        if (!text.trim().isEmpty()) {
            activity.messageInput.setText("");
            new ChatSendTask(activity).execute(text);
        }
    }
}
