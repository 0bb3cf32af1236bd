package io.aida.carrot.adapters;

/**
 * Sets the self-avatar flag when a() is called. b() leaves it unset, so the next bind tries the
 * load again.
 */
class FacebookPhotoCallback implements com.c.a.m {
    final ChatAdapter adapter;
    final ChatHolder holder;

    FacebookPhotoCallback(ChatAdapter adapter, ChatHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a() {
        holder.selfAvatarLoaded = true;
    }

    @Override
    public void b() {
    }
}
