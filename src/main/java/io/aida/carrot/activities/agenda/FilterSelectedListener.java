/*
 * Turns the filter spinner's selection into the agenda's "only my events" flag. Position 1 turns
 * it on and any other position turns it off, and the flag is pushed to every day page through the
 * activity's pager adapter.
 */
package io.aida.carrot.activities.agenda;

import android.view.View;
import android.widget.AdapterView;

class FilterSelectedListener implements AdapterView.OnItemSelectedListener {

    final AgendasPagerActivity activity;

    FilterSelectedListener(AgendasPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        boolean showOnlyMyEvents = (position == 1);
        activity.pagerAdapter.setShowOnlyMyEvents(showOnlyMyEvents);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // nothing
    }
}
