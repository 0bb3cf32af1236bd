/*
 * Robolectric tests drive the event info, venue, helplines, editions, notifications and about
 * screens against the edition data that downloadEvent stores before each test. Each test builds an
 * activity through its whole lifecycle with setup(), then reads its views or clicks them. Each
 * result is checked either through the displayed text or through the Intent the shadow activity
 * records as its next started activity. Some tests first change stored state (the edition record,
 * the downloaded mark, the current edition id), because a screen reads that state only when it is
 * created.
 */
package io.aida.carrot.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.dao.RecordDao;
import io.aida.carrot.models.Helpline;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends ServerTestBase {

    /**
     * Runs before every test, so each screen finds edition 10 and its related records already
     * stored.
     */
    @Before
    public void download() {
        downloadEvent();
    }

    /**
     * Reads a TextView's text as a plain String. It throws ClassCastException if the id belongs to
     * some other view type, and NullPointerException if the id is not in the layout.
     */
    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eventInfoShowsTheEditionAndContactsTheOrganiser() throws Exception {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals("5-6 March 2026", text(info, R.id.event_date));
        assertEquals("Bangkok", text(info, R.id.event_location));
        // The handler is called directly rather than through a click, so the null view argument is
        // never used. The website link must start an Intent whose data is the edition URL.
        info.gotoWebsite(null);
        assertEquals("http://www.example.com/bam", shadowOf(info).getNextStartedActivity().getDataString());

        info.contactOrganizer(null);
        // The contact dialog is shown through a fragment transaction. Idling the main looper
        // commits that transaction, so findFragmentByTag can find the dialog and its view.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View dialog = info.getSupportFragmentManager().findFragmentByTag("ContactOrganizer").getView();
        dialog.findViewById(R.id.layout_number).performClick();
        assertEquals("tel:+6622222222", shadowOf(info).getNextStartedActivity().getDataString());

        // Rewrites the stored edition record with an empty place. The activity is then rebuilt,
        // because the earlier one read the record only when it was created. The new activity must
        // hide the place row but keep the location row.
        JSONObject edition = new JSONObject(new RecordDao(context).get("edition", "10"));
        edition.put("place", "");
        new RecordDao(context).put("edition", 10, "10", edition.toString(), false);
        info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals(View.GONE, info.findViewById(R.id.event_place).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.event_location).getVisibility());
    }

    @Test
    public void venueCentresTheMapAndGivesDirections() {
        VenueActivity venue = Robolectric.buildActivity(VenueActivity.class).setup().get();
        // The venue map must be centred on the venue latitude and must carry exactly one marker.
        GoogleMap map = ((MapFragment) venue.getFragmentManager().findFragmentById(R.id.map)).getMap();
        assertEquals(13.7236, map.getTarget().latitude, 0);
        assertEquals(1, map.getMarkers().size());
        // The directions button builds a maps URL that passes the venue's latitude and longitude
        // as the daddr parameter.
        venue.findViewById(R.id.venue_get_direction).performClick();
        assertEquals("http://maps.google.com/maps?daddr=13.7236,100.5594", shadowOf(venue).getNextStartedActivity().getDataString());
    }

    @Test
    public void helplinesAreSortedAndCallTheMobile() {
        HelplinesActivity helplines = Robolectric.buildActivity(HelplinesActivity.class).setup().get();
        ListView list = (ListView) helplines.findViewById(R.id.helpline_list_view);
        // Appends "name;" for each row, so a single assertion checks both the count and the sorted
        // order of the three helplines.
        String names = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names += ((Helpline) list.getAdapter().getItem(i)).getName() + ";";
        }
        assertEquals("Lost and Found;Medical;Transport;", names);
        // getView(1, ...) builds the row for position 1, which is "Medical" after sorting.
        // Clicking that row records the detail Intent, which is then replayed into
        // HelplineDetailActivity.
        list.getAdapter().getView(1, null, list).performClick();
        Intent detail = shadowOf(helplines).getNextStartedActivity();
        HelplineDetailActivity activity = Robolectric.buildActivity(HelplineDetailActivity.class, detail).setup().get();
        assertEquals("Medical", text(activity, R.id.helper_name));
        activity.findViewById(R.id.call).performClick();
        // The expected tel: URI comes from the number shown on screen, so the test proves the call
        // button dials exactly what is displayed.
        assertEquals("tel:" + text(activity, R.id.helper_mobile_phone), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void editionsShowTheirStateAndTheChosenOneBecomesCurrent() {
        // Marks edition 10 as downloaded and sets the current edition to -1. The row label and the
        // effect of selecting the row can then both be observed.
        new EditionDataService(context).markDownloaded(10);
        ActivityUtils.setEditionId(-1, context);
        EditionsActivity editions = Robolectric.buildActivity(EditionsActivity.class).setup().get();
        ListView list = (ListView) editions.findViewById(R.id.editions_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Downloaded", ((TextView) row.findViewById(R.id.download)).getText().toString());
        // Clicking the first row must make 10 the current edition and then open InfoActivity.
        list.performItemClick(row, 0, 0);
        assertEquals(10, ActivityUtils.getEditionId(context));
        assertEquals(InfoActivity.class.getName(), shadowOf(editions).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationsListTheEditionsNotifications() {
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_view_notifications);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aboutLinksOpenTheirIntents() {
        AboutCarrotActivity about = Robolectric.buildActivity(AboutCarrotActivity.class).setup().get();
        // links and starts are parallel arrays: clicking link i must start an Intent whose data
        // begins with starts[i].
        int[] links = {R.id.web_url, R.id.email_address, R.id.fb_link, R.id.twit_link, R.id.linked_in_link};
        String[] starts = {"https://www.events.example", "mailto:contact@events.example", "https://www.facebook.com/",
                "https://twitter.com/", "https://www.linkedin.com/"};
        for (int i = 0; i < links.length; i++) {
            about.findViewById(links[i]).performClick();
            assertTrue(shadowOf(about).getNextStartedActivity().getDataString().startsWith(starts[i]));
        }
        // After the five clicks the queue must be empty, which shows that each click started
        // exactly one activity.
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
