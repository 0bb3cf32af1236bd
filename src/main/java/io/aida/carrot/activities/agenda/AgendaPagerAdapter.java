/*
 * Builds one agenda day page per date up front and hands them to a ViewPager. It also draws each
 * tab of a PagerSlidingTabStrip as a small calendar label for that tab's date. The day pages are
 * created once in the constructor and kept in an array. Later group or "my events" changes are
 * pushed into those same instances rather than building new pages.
 */
package io.aida.carrot.activities.agenda;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import io.aida.carrot.titanbam.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AgendaPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {

    private final LayoutInflater inflater;
    private List<Date> dates;
    private String group;
    private boolean showOnlyMyEvents;
    /**
     * Indexed in the same order as dates, so pager position i, tab i and dates.get(i) all refer to
     * the same day; its length is also the page count.
     */
    private AgendaDayFragment[] dayFragments;
    final AgendasPagerActivity activity;

    public AgendaPagerAdapter(AgendasPagerActivity activity, FragmentManager fm, LayoutInflater inflater, List dates, String group) {
        super(fm);
        this.activity = activity;
        this.inflater = inflater;
        this.dates = dates;
        this.group = group;
        this.showOnlyMyEvents = false;

        dayFragments = new AgendaDayFragment[this.dates.size()];
        for(int i = 0; i < this.dates.size(); i++) {
            AgendaDayFragment fragment = new AgendaDayFragment();
            Bundle args = new Bundle();
            long time = this.dates.get(i).getTime();
            // Each page receives its day as epoch milliseconds, the current group and the
            // activity's editionId, so editionId must already be set before this adapter is built.
            args.putLong("day", time);
            args.putString("group", this.group);
            args.putInt("editionId", activity.editionId);

            fragment.setArguments(args);
            dayFragments[i] = fragment;
        }

    }


    @Override
    public Fragment getItem(int i) {
        return dayFragments[i];
    }

    @Override
    public int getCount() {
        return dayFragments.length;
    }

    public void setGroup(String group) {
        this.group = group;
        for(AgendaDayFragment fragment : dayFragments) {
            // Writing into the stored argument bundle as well as calling the fragment keeps the
            // page's arguments in step with the live setting.
            fragment.getArguments().putString("group", this.group);
            fragment.setGroup(group);
        }
    }

    public void setShowOnlyMyEvents(boolean showOnlyMyEvents) {
        this.showOnlyMyEvents = showOnlyMyEvents;
        for(AgendaDayFragment fragment : dayFragments) {
            // Same pattern as setGroup: the flag is recorded in each page's arguments and then
            // applied to the live fragment.
            fragment.getArguments().putBoolean("showOnlyMyEvents", showOnlyMyEvents);
            fragment.setShowOnlyMyEvents(showOnlyMyEvents);
        }
    }

    @Override
    public View getCustomTabView(ViewGroup parent, int position) {
        Date date = this.dates.get(position);
        View v = inflater.inflate(R.layout.simple_calendar_layout, parent, false);
        TextView month = (TextView) v.findViewById(R.id.month);
        TextView day = (TextView) v.findViewById(R.id.day);
        // Both formats use the default locale and time zone, so a date of 5 March is drawn as
        // "Mar" above "05" in an English locale.
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        month.setText(monthFormat.format(date));
        day.setText(dayFormat.format(date));
        return v;
    }
}
