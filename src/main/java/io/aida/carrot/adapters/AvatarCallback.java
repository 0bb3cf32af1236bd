package io.aida.carrot.adapters;

import com.squareup.picasso.Callback;

/**
 * Sets the other-avatar flag when onSuccess() is called. onError() leaves it unset, so the next bind tries the
 * load again.
 */
class AvatarCallback implements Callback {
    final ChatAdapter adapter;
    final ChatHolder holder;

    AvatarCallback(ChatAdapter adapter, ChatHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.otherAvatarLoaded = true;
    }

    @Override
    public void onError() {
    }
}
