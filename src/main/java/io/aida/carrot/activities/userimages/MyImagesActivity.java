/*
 * Shows the signed-in user's images for the current event and edition in a three-column grid. On
 * create it makes sure the images directory exists. It then fills the adapter from the service's
 * list, narrowed by event, edition and owner, and hides the capture button. Each resume asks the
 * service to fetch again. MyImagesLoadCallback then runs an ImagesLoadTask, and
 * MyImagesTaskCallback redraws the grid through filterByUser, using the eventId, editionId and
 * adapter fields set here.
 */
package io.aida.carrot.activities.userimages;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnykov.fab.FloatingActionButton;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.adapters.UserImagesAdapter;
import io.aida.carrot.tasks.ImagesLoadTask;
import io.aida.carrot.models.UserImageList;
import io.aida.carrot.services.UserImageService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.SpacingDecoration;

import java.io.File;

/**
 * Grid of the session user's own images in the edition. The capture button is hidden here.
 */
public class MyImagesActivity extends BaseActivity {

    private UserImageService imageService = new UserImageService(this);
    UserImagesAdapter adapter;

    private RecyclerView imageGrid;
    ImagesLoadTask loadTask;
    int eventId;
    int editionId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setLayout(savedInstanceState, R.layout.user_images);

        eventId = ActivityUtils.getEventId(this);
        editionId = ActivityUtils.getEditionId(this);
        File imagesDir = ActivityRouter.getUserImagesDir(eventId, editionId);

        // Creates the per-event, per-edition images directory if it is absent.
        if(!imagesDir.exists()) {
            imagesDir.mkdirs();
        }


        UserImageList images = imageService.getUserImages(editionId).filter(eventId, editionId);

        imageGrid = (RecyclerView) findViewById(R.id.user_images_grid);
        imageGrid.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new UserImagesAdapter(this, filterByUser(images), true);
        imageGrid.setAdapter(adapter);

        imageGrid.addItemDecoration(new SpacingDecoration(4));

        FloatingActionButton fab = (FloatingActionButton)findViewById(R.id.capture_btn);

        //hide the capture button
        fab.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate, so the grid refreshes
        // whenever the user returns to this screen.
        imageService.fetchUserImages(eventId, editionId, new MyImagesLoadCallback(this));
    }

    /**
     * Returns only the images owned by the session user. With no session user it returns a new
     * empty list, so a signed-out visitor sees an empty grid.
     */
    UserImageList filterByUser(UserImageList images) {
        String sessionUser = ActivityUtils.getSessionUser(this);
        if(sessionUser != null) {
            return images.filterByOwner(sessionUser);
        }

        return new UserImageList();
    }

    @Override
    public String getTitleText() {
        return "My Images";
    }
}
