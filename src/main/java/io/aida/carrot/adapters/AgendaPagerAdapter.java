/*
 * Builds one agenda page per session of the schedule, each a new AgendaFragment. Every page
 * receives its index under "num" plus the edition id and the schedule's item id, so pages differ
 * only by index; e.g. three sessions give pages with num 0, 1 and 2.
 */
package io.aida.carrot.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.aida.carrot.activities.agenda.AgendaFragment;
import io.aida.carrot.models.Edition;
import io.aida.carrot.models.Session;

public class AgendaPagerAdapter extends FragmentPagerAdapter {

    private final Edition edition;
    /**
     * Only its item id and its session count are read here.
     */
    private final Session schedule;


    public AgendaPagerAdapter(FragmentManager fm, Edition edition, Session schedule) {
        super(fm);
        this.edition = edition;
        this.schedule = schedule;
    }

    @Override
    public Fragment getItem(int i) {

        Bundle data = new Bundle();
        data.putInt("num", i);
        data.putInt("editionId", edition.getId());
        data.putString("itemId", schedule.getItemId());
        AgendaFragment agendaFragment = new AgendaFragment();
        agendaFragment.setArguments(data);
        return agendaFragment;
    }

    @Override
    public int getCount() {
        return schedule.getSessions().size();
    }
}
