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
 * Grid of the session user's own images in the group. The capture button is hidden here.
 */
public class MyImagesActivity extends BaseActivity {

    private UserImageService imageService = new UserImageService(this);
    UserImagesAdapter adapter;

    private RecyclerView imageGrid;
    ImagesLoadTask loadTask;
    int userId;
    int groupId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setLayout(savedInstanceState, R.layout.user_images);

        userId = ActivityUtils.getEventId(this);
        groupId = ActivityUtils.getEditionId(this);
        File eventDir = ActivityRouter.getUserImagesDir(userId, groupId);

        // Creates the per-user, per-group images directory if it is absent.
        if(!eventDir.exists()) {
            eventDir.mkdirs();
        }


        // Initial contents. onResume fetches again and replaces what the adapter shows.
        UserImageList images = imageService.getUserImages(groupId).filter(userId, groupId);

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
        // Runs on every resume, including the first.
        imageService.fetchUserImages(userId, groupId, new MyImagesLoadCallback(this));
    }

    /**
     * Without a session token this returns an empty list, so a signed-out user sees no images.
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
