package io.aida.carrot.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.aida.carrot.activities.agenda.AgendaFragment;
import io.aida.carrot.models.Edition;
import io.aida.carrot.models.Session2;

/**
 * One AgendaFragment page per speaker of the session.
 */
public class SpeakersPagerAdapter extends FragmentPagerAdapter {
    private final Edition edition;
    private final Session2 session;

    public SpeakersPagerAdapter(FragmentManager fm, Edition edition, Session2 session) {
        super(fm);
        this.edition = edition;
        this.session = session;
    }

    @Override
    public Fragment getItem(int position) {
        AgendaFragment fragment = new AgendaFragment();
        Bundle args = new Bundle();
        args.putInt("num", position);
        args.putInt("editionId", edition.getId());
        args.putString("itemId", session.getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return session.getSpeakers().size();
    }
}
