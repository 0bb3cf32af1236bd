package io.aida.carrot.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChatHolder extends RecyclerView.ViewHolder {
    ImageView selfAvatar, otherAvatar;
    View bubble;
    TextView messageView, timeView;
    boolean otherAvatarLoaded, selfAvatarLoaded;

    ChatHolder(View view) {
        super(view);
    }

    void reset() {
    }
}
