/*
 * Pages through a user-image list, building a new UserImageFragment for each requested position
 * with that image's name and caption as arguments. The page count is the list size, so list
 * positions map directly to pages.
 */
package io.aida.carrot.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.aida.carrot.activities.fragments.UserImageFragment;
import io.aida.carrot.models.UserImageList;

public class UserImagePagerAdapter extends FragmentPagerAdapter {

    private final UserImageList images;

    public UserImagePagerAdapter(FragmentManager fm, UserImageList images) {
        super(fm);

        this.images = images;
    }


    @Override
    public Fragment getItem(int i) {

        Bundle data = new Bundle();
        // E.g. position 2 gets the name and caption of images.get(2).
        data.putSerializable("image_name", images.get(i).getImageName());
        data.putSerializable("image_caption", images.get(i).getCaption());
        UserImageFragment userImagesFragment = new UserImageFragment();
        userImagesFragment.setArguments(data);
        return userImagesFragment;
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
