package io.aida.carrot.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.aida.carrot.models.Edition;
import io.aida.carrot.models.Session2;

public class SpeakersPagerAdapter extends FragmentPagerAdapter {
    public SpeakersPagerAdapter(FragmentManager fm, Edition edition, Session2 session) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
