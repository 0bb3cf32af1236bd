package io.aida.carrot.services.daemons;

import com.a.a.b.l;

import io.aida.carrot.d.UserImageList;
import io.aida.carrot.utils.ListCallback;

/**
 * Calls f on the object that syncUserImages passed in, whatever the flag or list, so failures
 * reach it too.
 */
class UserImagesCallback extends ListCallback<UserImageList> {
    final DataSyncService service;
    final l future;

    UserImagesCallback(DataSyncService service, l future) {
        this.service = service;
        this.future = future;
    }

    @Override
    public void onResult(boolean b, UserImageList userImages) {
        future.f();
    }
}
