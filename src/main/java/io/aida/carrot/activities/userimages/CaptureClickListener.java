package io.aida.carrot.activities.userimages;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import io.aida.carrot.utils.ActivityUtils;

import java.io.File;

/**
 * Signed out, it shows the sign-in dialog. Signed in, it creates an empty file in imagesDir
 * and asks the camera to write the photo there.
 */
class CaptureClickListener implements View.OnClickListener {
    final UserImagesActivity activity;
    final File imagesDir;

    CaptureClickListener(UserImagesActivity activity, File imagesDir) {
        this.activity = activity;
        this.imagesDir = imagesDir;
    }

    @Override
    public void onClick(View v) {

        if (ActivityUtils.getSessionToken(activity) == null) {
            activity.showSignInDialog();
        } else {
            Intent action = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // save the pending photo location
            activity.pendingPhoto = activity.createImageFile(imagesDir);

            // With EXTRA_OUTPUT the camera saves the full photo to this file.
            action.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.pendingPhoto));

            // Request code 0 must match the check in onActivityResult.
            activity.startActivityForResult(action, 0);
        }
    }
}
