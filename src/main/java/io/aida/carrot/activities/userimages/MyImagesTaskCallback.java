package io.aida.carrot.activities.userimages;

import io.aida.carrot.models.UserImageList;
import io.aida.carrot.utils.ResultCallback;

/**
 * Runs whatever success is. It narrows the fetched list to event, edition and owner, then redraws the
 * grid.
 */
class MyImagesTaskCallback extends ResultCallback<Boolean> {
    final MyImagesLoadCallback parent;
    final UserImageList images;

    MyImagesTaskCallback(MyImagesLoadCallback parent, UserImageList images) {
        this.parent = parent;
        this.images = images;
    }

    @Override
    public void onTaskComplete(Boolean success) {

        UserImageList userImages = images.filter(parent.activity.eventId, parent.activity.editionId);

        parent.activity.adapter.setImages(parent.activity.filterByUser(userImages));
        parent.activity.adapter.notifyDataSetChanged();
    }
}
