/*
 * Shows every user image for the current event and edition in a three-column grid and lets a
 * signed-in user add one by photo. CaptureClickListener creates an empty file through
 * createImageFile, keeps it in pendingPhoto and launches the camera with request code 0.
 * onActivityResult then hands the file to UploadUserImageActivity or deletes it. Each resume
 * refetches the list, and UserImagesLoadCallback with UserImagesTaskCallback redraws the grid.
 */
package io.aida.carrot.activities.userimages;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.melnykov.fab.FloatingActionButton;

import io.aida.carrot.activities.NavigationActivity;
import io.aida.carrot.adapters.UserImagesAdapter;
import io.aida.carrot.tasks.ImagesLoadTask;
import io.aida.carrot.models.UserImageList;
import io.aida.carrot.services.UserImageService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.SpacingDecoration;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * Grid of all user images for the edition. The capture button takes a photo and hands it to the
 * upload screen.
 */
public class UserImagesActivity extends NavigationActivity {

    private UserImageService imageService = new UserImageService(this);
    UserImagesAdapter adapter;

    private RecyclerView imageGrid;
    ImagesLoadTask imagesLoadTask;
    int eventId;
    int editionId;
    /**
     * Static, so the path survives this activity being recreated while the camera is in front;
     * the saved state keeps it when the whole app is restarted meanwhile.
     * CaptureClickListener sets it and onActivityResult clears it.
     */
    static File pendingPhoto = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setLayout(savedInstanceState, R.layout.user_images);
        // Restores the pending photo path when the process was restarted while the camera was
        // open, since the static field is lost in that case.
        if (savedInstanceState != null && savedInstanceState.getString("pendingPhoto") != null) {
            pendingPhoto = new File(savedInstanceState.getString("pendingPhoto"));
        }

        eventId = ActivityUtils.getEventId(this);
        editionId = ActivityUtils.getEditionId(this);
        File imagesDir = ActivityRouter.getUserImagesDir(eventId, editionId);

        if(!imagesDir.exists()) {
            imagesDir.mkdirs();
        }


        // Fills the grid right away with the service's current list, before the refetch started in
        // onResume completes.
        UserImageList images = imageService.getUserImages(editionId).filter(eventId, editionId);

        imageGrid = (RecyclerView) findViewById(R.id.user_images_grid);
        imageGrid.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new UserImagesAdapter(this, images, false);
        imageGrid.setAdapter(adapter);

        imageGrid.addItemDecoration(new SpacingDecoration(4));

        FloatingActionButton fab = (FloatingActionButton)findViewById(R.id.capture_btn);
        fab.setOnClickListener(new CaptureClickListener(this, imagesDir));
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the one CaptureClickListener uses when it launches the camera.
        if (requestCode == 0) {
            if(resultCode == RESULT_OK) {

                // start the upload activity
                Intent intent = new Intent(this, UploadUserImageActivity.class);
                // From here the file belongs to the upload screen, which deletes it after a
                // successful upload or when that screen is destroyed.
                intent.putExtra("imagePath", pendingPhoto.toString());
                startActivity(intent);

            } else {
                // delete the temporary file if we didn't take a photo
                if(pendingPhoto != null) {
                    pendingPhoto.delete();
                }
            }

            // Cleared for every result, so a later capture starts fresh and onSaveInstanceState
            // stops saving the path.
            pendingPhoto = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved only while a capture is under way, and onCreate reads it back under
        // the same key.
        if (pendingPhoto != null) {
            outState.putString("pendingPhoto", pendingPhoto.getPath());
        }
    }

    /**
     * Names the file from the current time in milliseconds plus ".jpg", so captures at different
     * milliseconds get different names. It creates the file empty in imagesDir for the camera to
     * write into.
     */
    File createImageFile(File imagesDir) {
        // Create an image file name
        String photoName = new Date().getTime() + ".jpg";
        File photoFile = new File(imagesDir, photoName);
        try {
			photoFile.createNewFile();
		} catch (IOException e) {
		}

        return photoFile;
    }

    @Override
    protected void onResume() {
        super.onResume();
        imageService.fetchUserImages(eventId, editionId, new UserImagesLoadCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        String token = ActivityUtils.getSessionToken(this);
        // Only signed-in users get this menu, and with it the entry that opens their own images.
        if(token != null) {
            getMenuInflater().inflate(R.menu.user_images_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // The filter entry opens MyImagesActivity, and any other item goes to the parent
            // class.
            case R.id.filter:
                startActivity(new Intent(this, MyImagesActivity.class));
                break;
            default:
                handled =  super.onOptionsItemSelected(item);
        }

        return handled;
    }

    final void showSignInDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Sign in to post your own photos.")
                .setTitle("Sign In");

        builder.setPositiveButton("Sign In", new TakePhotoSignInListener(this));
        builder.setNegativeButton("Cancel", new SignInCancelListener(this));

        builder.create().show();
    }

    @Override
    public String getTitleText() {
        return "Shoot Me";
    }
}
