/*
 * On a successful fetch, replaces any running load task with a new ImagesLoadTask for the edition,
 * and UserImagesTaskCallback redraws the grid from the fetched list when that task completes. A
 * failed fetch leaves the grid as it is.
 */
package io.aida.carrot.activities.userimages;

import io.aida.carrot.tasks.ImagesLoadTask;
import io.aida.carrot.models.UserImageList;
import io.aida.carrot.utils.ListCallback;

class UserImagesLoadCallback extends ListCallback<UserImageList> {
    final UserImagesActivity activity;

    UserImagesLoadCallback(UserImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, UserImageList result) {
        if(success) {
            if(activity.imagesLoadTask != null) {
                activity.imagesLoadTask.cancel(true);
                activity.imagesLoadTask = null;
            }

            activity.imagesLoadTask = new ImagesLoadTask(activity, new UserImagesTaskCallback(this, result));
            activity.imagesLoadTask.execute(activity.editionId);
        }
    }
}
