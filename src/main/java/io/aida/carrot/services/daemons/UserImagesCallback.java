package io.aida.carrot.services.daemons;

import com.koushikdutta.async.future.SimpleFuture;

import io.aida.carrot.models.UserImageList;
import io.aida.carrot.utils.ListCallback;

/**
 * Calls setComplete on the object that syncUserImages passed in, whatever the flag or list, so failures
 * reach it too.
 */
class UserImagesCallback extends ListCallback<UserImageList> {
    final DataSyncService service;
    final SimpleFuture future;

    UserImagesCallback(DataSyncService service, SimpleFuture future) {
        this.service = service;
        this.future = future;
    }

    @Override
    public void onResult(boolean b, UserImageList userImages) {
        future.setComplete();
    }
}
