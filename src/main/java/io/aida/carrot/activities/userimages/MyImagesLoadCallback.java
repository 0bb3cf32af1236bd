/*
 * Receives the fetched image list. On success it cancels any load task the activity still holds
 * and starts a new ImagesLoadTask for the edition, and that task's completion redraws the grid
 * from the list. A failed fetch changes nothing.
 */
package io.aida.carrot.activities.userimages;

import io.aida.carrot.tasks.ImagesLoadTask;
import io.aida.carrot.models.UserImageList;
import io.aida.carrot.utils.ListCallback;

class MyImagesLoadCallback extends ListCallback<UserImageList> {
    final MyImagesActivity activity;

    MyImagesLoadCallback(MyImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, UserImageList result) {

        if(success) {
            if(activity.loadTask != null) {
                activity.loadTask.cancel(true);
                activity.loadTask = null;
            }

            activity.loadTask = new ImagesLoadTask(activity, new MyImagesTaskCallback(this, result));
            activity.loadTask.execute(activity.editionId);
        }
    }
}
