/*
 * Sets up the agenda screen. It reads the current edition, decides which dates and group to show,
 * and wires a date pager with its tab strip. It also wires two spinners in a right-hand drawer
 * that change the group and the "my events" filter. The chosen group is kept in selectedGroup and
 * the adapter in pagerAdapter, both package-visible so the spinner listeners can update them. When
 * the user belongs to a named group, the drawer is locked and only dates holding sessions for that
 * group are shown. onCreateOptionsMenu repeats the same group checks to decide whether to offer
 * the drawer toggle.
 */
package io.aida.carrot.activities.agenda;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.astuetz.PagerSlidingTabStrip;

import io.aida.carrot.activities.NavigationActivity;
import io.aida.carrot.models.Edition;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.services.GroupService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AgendasPagerActivity extends NavigationActivity {

    int editionId;
    /**
     * Replaced in loadAgenda by the edition's first group, or by the user's own group name when
     * that is non-empty.
     */
    String selectedGroup = "";
    private EditionDataService service;

    private DrawerLayout drawerLayout;
    private FrameLayout rightDrawer;
    private View groupSection;
    private View filterSection;
    private Spinner groupsSpinner;
    private Spinner filterSpinner;
    AgendaPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentLayout(savedInstanceState, R.layout.agenda_pager);

        editionId = ActivityUtils.getEditionId(this);
        service = new EditionDataService(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_right);
        rightDrawer = (FrameLayout)findViewById(R.id.right_drawer);
        groupSection = findViewById(R.id.group_section);
        filterSection = findViewById(R.id.item_filter_section);
        // Turns off the click sound for the listener attached to the drawer body just below.
        rightDrawer.setSoundEffectsEnabled(false);
        rightDrawer.setOnClickListener(new DrawerClickListener(this));
        groupsSpinner = (Spinner)drawerLayout.findViewById(R.id.agenda_groups);
        filterSpinner = (Spinner)drawerLayout.findViewById(R.id.agenda_item_filter);

        // Must run after the view lookups above, since loadAgenda hides sections and locks the
        // drawer through them.
        loadAgenda();
    }

    private void loadAgenda() {

        Edition edition = service.getEdition(editionId);
        final List<Date> dates = edition.getSchedule().getDates();
        final List<String> groups = edition.getGroups();
        // Defaults to every schedule date; it is narrowed only when the user has a non-empty group
        // name.
        List<Date> reducedDates = dates;
        // With no edition groups there is nothing to pick, so the group section is hidden and the
        // drawer is locked closed; otherwise the first group is the default.
        if(!groups.isEmpty()) {
            selectedGroup = groups.get(0);
        } else {
            groupSection.setVisibility(View.GONE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        String userGroupId = ActivityUtils.getGroupId(this);
        // A user group id always hides the filter section. A non-empty group name also locks the
        // drawer and keeps only dates that have sessions for that group. For example, with dates
        // Mon, Tue and Wed and sessions for the group only on Tue, one page results and the tab
        // strip is hidden below.
        if(userGroupId != null) {
            GroupService groupService = new GroupService(this);
            String groupName = groupService.getGroup(userGroupId).getName();
            filterSection.setVisibility(View.GONE);
            if(!groupName.isEmpty()) {
                groupSection.setVisibility(View.GONE);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                this.selectedGroup = groupName;
                reducedDates = new ArrayList<>();
                for(Date date : dates) {
                    if(!edition.getSessions(date, groupName).isEmpty()) {
                        reducedDates.add(date);
                    }
                }
            }
        }

        // Spinner positions match indexes in groups, which GroupSelectedListener relies on to map
        // a position back to a group name.
        String[] strings = new String[groups.size()];
        for(int i = 0; i < groups.size(); i++) {
            strings[i] = groups.get(i);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.agenda_days_item, strings);
        groupsSpinner.setAdapter(adapter);
        PagerSlidingTabStrip agendaTabs = (PagerSlidingTabStrip)findViewById(R.id.agenda_dates);
        // A single day needs no tabs, so the strip is hidden.
        if(reducedDates.size() == 1) {
            agendaTabs.setVisibility(View.GONE);
        }
        ViewPager agenda = (ViewPager)findViewById(R.id.agenda);
        pagerAdapter = new AgendaPagerAdapter(this, getSupportFragmentManager(), getLayoutInflater(), reducedDates, this.selectedGroup);
        agenda.setAdapter(pagerAdapter);
        agendaTabs.setViewPager(agenda);
        // Listeners are set only after pagerAdapter exists, because both call into it; a spinner
        // normally also reports its initial selection once laid out.
        groupsSpinner.setOnItemSelectedListener(new GroupSelectedListener(this, groups));
        filterSpinner.setOnItemSelectedListener(new FilterSelectedListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.options:
                // The options menu item toggles the right drawer open or closed.
                if(drawerLayout.isDrawerOpen(rightDrawer)) {
                    drawerLayout.closeDrawer(rightDrawer);
                } else {
                    drawerLayout.openDrawer(rightDrawer);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected String getTitleText() {
        return "Agenda";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Edition edition = service.getEdition(editionId);
        List<String> groups = edition.getGroups();
        String userGroupId = ActivityUtils.getGroupId(this);
        boolean noGroupName = true;
        if(userGroupId != null) {
            GroupService groupService = new GroupService(this);
            String groupName = groupService.getGroup(userGroupId).getName();
            noGroupName = groupName.isEmpty();
        }

        // The drawer toggle is offered only when there is no named user group and at least one
        // edition group. These are exactly the cases in which loadAgenda leaves the drawer
        // unlocked.
        if(noGroupName && !groups.isEmpty()) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.agenda_menu, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

}
