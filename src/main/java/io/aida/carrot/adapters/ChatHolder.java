/*
 * Holds a chat row's views, found once when the holder is built. The two loaded flags record
 * whether each avatar image has been set. reset empties only the message and time texts, leaving
 * the avatars and flags as they were.
 */
package io.aida.carrot.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.carrot.titanbam.R;

/**
 * A chat row's views, with whether each avatar has been loaded into it. Reset clears the
 * texts.
 */
class ChatHolder extends RecyclerView.ViewHolder {
    ImageView selfAvatar, otherAvatar;
    View bubble;
    TextView messageView, timeView;
    /**
     * Both are false on a new holder, and reset does not clear them.
     */
    boolean otherAvatarLoaded, selfAvatarLoaded;

    ChatHolder(View view) {
        super(view);
        selfAvatar = (ImageView) view.findViewById(R.id.self_avatar);
        otherAvatar = (ImageView) view.findViewById(R.id.other_avatar);
        bubble = view.findViewById(R.id.bubble);
        messageView = (TextView) view.findViewById(R.id.message);
        timeView = (TextView) view.findViewById(R.id.time);
    }

    void reset() {
        messageView.setText("");
        timeView.setText("");
    }
}
