package io.aida.carrot.adapters;

import android.support.v4.app.FragmentManager;

import io.aida.carrot.models.Edition;
import io.aida.carrot.models.Session;

/**
 * The session's speaker pages: AgendaPagerAdapter's pages, one per speaker of the session.
 */
public class SpeakersPagerAdapter extends AgendaPagerAdapter {
    private final Session session;

    public SpeakersPagerAdapter(FragmentManager fm, Edition edition, Session session) {
        super(fm, edition, session);
        this.session = session;
    }

    @Override
    public int getCount() {
        return session.getSpeakers().size();
    }
}
