package io.aida.carrot.activities.userimages;

import io.aida.carrot.models.UserImageList;
import io.aida.carrot.utils.ResultCallback;

/**
 * Runs whatever success is. It filters by event and edition only, with no owner filter, then redraws
 * the grid.
 */
class UserImagesTaskCallback extends ResultCallback<Boolean> {
    final UserImagesLoadCallback parent;
    final UserImageList images;

    UserImagesTaskCallback(UserImagesLoadCallback parent, UserImageList images) {
        this.parent = parent;
        this.images = images;
    }

    @Override
    public void onTaskComplete(Boolean success) {
        UserImageList userImages = images.filter(parent.activity.eventId, parent.activity.editionId);
        parent.activity.adapter.setImages(userImages);
        parent.activity.adapter.notifyDataSetChanged();
    }
}
