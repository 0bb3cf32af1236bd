/*
 * Maps a spinner position back to the group at the same index in the list the spinner was filled
 * from. It stores that group as the activity's selected group and pushes it to every day page
 * through the pager adapter.
 */
package io.aida.carrot.activities.agenda;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class GroupSelectedListener implements AdapterView.OnItemSelectedListener {

    final AgendasPagerActivity activity;
    final List groups;

    GroupSelectedListener(AgendasPagerActivity activity, List groups) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        activity.selectedGroup = (String)groups.get(position);
        activity.pagerAdapter.setGroup(activity.selectedGroup);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // nothing
    }
}
