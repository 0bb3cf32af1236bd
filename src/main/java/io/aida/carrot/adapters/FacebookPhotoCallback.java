package io.aida.carrot.adapters;

import com.squareup.picasso.Callback;

/**
 * Sets the self-avatar flag when onSuccess() is called. onError() leaves it unset, so the next bind tries the
 * load again.
 */
class FacebookPhotoCallback implements Callback {
    final ChatAdapter adapter;
    final ChatHolder holder;

    FacebookPhotoCallback(ChatAdapter adapter, ChatHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.selfAvatarLoaded = true;
    }

    @Override
    public void onError() {
    }
}
