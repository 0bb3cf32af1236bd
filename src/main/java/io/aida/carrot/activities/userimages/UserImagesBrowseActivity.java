/*
 * Pages through the edition's images one per screen, with a dot indicator, and shares the image on
 * display. The list is taken once in onCreate from the service and narrowed by event and edition.
 * The same list backs both the pager adapter and the share action, so a page index maps straight
 * to an entry. An ImagesLoadTask for the edition is started with no callback, so this screen does
 * not redraw when it ends.
 */
package io.aida.carrot.activities.userimages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.adapters.UserImagePagerAdapter;
import io.aida.carrot.tasks.ImagesLoadTask;
import io.aida.carrot.models.UserImage;
import io.aida.carrot.models.UserImageList;
import io.aida.carrot.services.UserImageService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.views.CircleIndicator;

import java.io.File;

/**
 * Swipe pager over the edition's images. It opens at the image whose id is passed as "Id". When
 * "my_images" is true it is narrowed to the session user's images.
 */
public class UserImagesBrowseActivity extends BaseActivity {

    private ViewPager pager;

    private int eventId;
    private int editionId;

    private UserImageList images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setLayout(savedInstanceState, R.layout.user_images_pager);

        eventId = ActivityUtils.getEventId(this);
        editionId = ActivityUtils.getEditionId(this);

        new ImagesLoadTask(this, null).execute(editionId);

        UserImageService service = new UserImageService(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // A missing "Id" reads as 0 and a missing "my_images" reads as false, which are the Bundle
        // defaults.
        int id = bundle.getInt("Id");
        final boolean myImagesOnly = bundle.getBoolean("my_images");

        images =  service.getUserImages(editionId).filter(eventId, editionId);

        String sessionUser = ActivityUtils.getSessionUser(this);
        // A signed-out user asking for "my_images" gets the full edition list.
        if(myImagesOnly && sessionUser != null) {
            images = images.filterByOwner(sessionUser);
        }

        pager = (ViewPager) findViewById(R.id.user_images_pager);
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.user_images_pager_indicator);

        UserImagePagerAdapter imagesPagerAdapter = new UserImagePagerAdapter(getSupportFragmentManager(), images);
        pager.setAdapter(imagesPagerAdapter);
        indicator.setViewPager(pager);
        // Opens at the requested image, or at the first page when no entry has that id.
        pager.setCurrentItem(findPositionById(images, id));
    }

    /**
     * Linear search for the first entry with the given id. It returns 0 when none matches,
     * including on an empty list. For ids 7, 9 and 12 with id 9, it returns 1.
     */
    private int findPositionById(UserImageList images, int id) {
        for (int i = 0; i < images.size(); i++) {
            if(images.get(i).getId() == id) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_share:
                // The pager's current index picks the entry from the same list the adapter shows.
                UserImage currentImage = images.get(pager.getCurrentItem());

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                File imageDir = ActivityRouter.getDownloadedImagesDir(ActivityUtils.getImageWidth(this), ActivityUtils.getImageHeight(this));
                // Shares the downloaded copy sized for this screen's image width and height, found
                // in that directory by the image's file name.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageDir, currentImage.getFileName())));


                startActivity(Intent.createChooser(shareIntent, "Share"));
                break;
            default:
                handled =  super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public String getTitleText() {
        return "";
    }
}
