package io.aida.carrot.adapters;

/**
 * Sets the other-avatar flag when a() is called. b() leaves it unset, so the next bind tries the
 * load again.
 */
class AvatarCallback implements com.c.a.m {
    final ChatAdapter adapter;
    final ChatHolder holder;

    AvatarCallback(ChatAdapter adapter, ChatHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a() {
        holder.otherAvatarLoaded = true;
    }

    @Override
    public void b() {
    }
}
