/*
 * Robolectric tests cover the agenda pager, the session detail screen, RSVPs with their reminders
 * and uploads, ratings, questions and the speaker list. The tests store event data with
 * downloadEvent, sometimes add a saved RSVP or a sign-in, build activities, and assert on rendered
 * views, started Intents, scheduled alarms, notifications and the requests the fake server
 * received. Uploads are triggered by calling the services directly rather than waiting for a
 * background sync. The day helper idles the main looper before reading a pager page, because the
 * pages' list views are created through posted work.
 */
package io.aida.carrot.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.activities.login.EmailPinLoginActivity;
import io.aida.carrot.models.Session;
import io.aida.carrot.receivers.SendSessionReminder;
import io.aida.carrot.services.GroupService;
import io.aida.carrot.services.SessionStatusService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AgendaJobsTest extends ServerTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds SessionActivity for one session, passing the session id in the "session_identity"
     * extra.
     */
    private SessionActivity session(String id) {
        return Robolectric.buildActivity(SessionActivity.class,
                new Intent().putExtra("session_identity", id)).setup().get();
    }

    /**
     * Idles the main looper so the pager's fragments have created their views. The page view
     * itself is the day's ListView.
     */
    private ListView day(AgendasPagerActivity activity, int page) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) activity.pagerAdapter.getItem(page).getView();
    }

    /**
     * Joins the session titles as "title;" entries, so one assertion checks both the count and the
     * order of sessions.
     */
    private static String titles(ListView list) {
        String titles = "";
        for (int i = 0; i < list.getCount(); i++) {
            titles += ((Session) list.getItemAtPosition(i)).getTitle() + ";";
        }
        return titles;
    }

    @Test
    public void agendaHasADayTabPerDateAndFiltersByGroupAndRsvp() {
        downloadEvent();
        // Stores a "yes" RSVP for s2 before the activity is built, so the RSVP filter has exactly
        // one match.
        new SessionStatusService(context).saveStatus(10, "s2", "yes");
        AgendasPagerActivity activity = Robolectric.buildActivity(AgendasPagerActivity.class).setup().get();
        View tabs = activity.findViewById(R.id.agenda_dates);
        // The first date tab must show the month and the day, which are compared here
        // concatenated.
        assertEquals("Mar05", text(tabs, R.id.month) + text(tabs, R.id.day));
        assertEquals(2, activity.pagerAdapter.getCount());
        assertEquals("Opening Keynote;", titles(day(activity, 0)));

        ((Spinner) activity.findViewById(R.id.agenda_groups)).setSelection(1);
        // With group 1 selected, day 0 must list only that group's session in place of the
        // keynote.
        assertEquals("Press Briefing;", titles(day(activity, 0)));
        ((Spinner) activity.findViewById(R.id.agenda_item_filter)).setSelection(1);
        assertEquals("Press Briefing;", titles(day(activity, 0)));
        // With the RSVP filter also set, day 0 keeps the session answered "yes" and day 1 becomes
        // empty.
        assertEquals(0, day(activity, 1).getCount());
        day(activity, 0).performItemClick(null, 0, 0);
        assertEquals("s2", shadowOf(activity).getNextStartedActivity().getStringExtra("session_identity"));

        signIn();
        // A new activity built after sign-in hides the group section, locks the right drawer
        // closed, and starts without the earlier filters, so day 0 shows the keynote again.
        activity = Robolectric.buildActivity(AgendasPagerActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.group_section).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, ((DrawerLayout) activity.findViewById(R.id.drawer_layout_right))
                .getDrawerLockMode(activity.findViewById(R.id.right_drawer)));
        assertEquals("Opening Keynote;", titles(day(activity, 0)));
    }

    @Test
    public void sessionShowsDetailsMapAndSpeakers() {
        downloadEvent();
        SessionActivity activity = session("s1");
        View root = activity.getWindow().getDecorView();
        // Joins four fields with "|" so that title, timing, location and description are checked
        // in one assertion.
        assertEquals("Opening Keynote|09:00 - 10:00|Hall A, Ground Floor|Where watchmaking is heading in 2026.",
                text(root, R.id.title) + "|" + text(root, R.id.timing) + "|"
                        + text(root, R.id.location) + "|" + text(root, R.id.expandable_text));
        GoogleMap map = ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMap();
        // The map must be centred on the session's own coordinates, which differ from the venue
        // coordinates used in the venue test.
        assertEquals(13.7238, map.getTarget().latitude, 1e-9);
        assertEquals(1, map.getMarkers().size());
        activity.findViewById(R.id.venue_get_direction).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("daddr=13.7238,100.5597"));

        // Speaker pages are added asynchronously, so the test waits until the fragment manager
        // holds at least one fragment.
        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("Mina Sato", text(page, R.id.name));
        page.performClick();
        assertEquals("sp1", shadowOf(activity).getNextStartedActivity().getStringExtra("speaker_identity"));
        // For session s2 the map container must be hidden.
        assertEquals(View.GONE, session("s2").findViewById(R.id.map_container).getVisibility());
    }

    @Test
    public void rsvpIsStoredHighlightedRemindedAndUploaded() {
        downloadEvent();
        signIn();
        SessionActivity activity = session("s1");
        // Taps "maybe" and then "yes"; the later answer counts, so the reminder is scheduled for a
        // "yes" RSVP.
        activity.findViewById(R.id.maybe).performClick();
        activity.findViewById(R.id.yes).performClick();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The reminder fires 600000 ms, which is 10 minutes, before the session starts.
        assertEquals(activity.session.getStart().getTime() - 600000, alarm.triggerAtTime);
        // Delivers the alarm's saved Intent straight to the receiver. The resulting notification
        // must reopen session s1.
        new SendSessionReminder().onReceive(context, shadowOf(alarm.operation).getSavedIntent());
        Notification reminder = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("s1", shadowOf(reminder.contentIntent).getSavedIntent().getStringExtra("session_identity"));

        // A freshly built screen must highlight the stored "yes" with the primary colour.
        Button yes = (Button) session("s1").findViewById(R.id.yes);
        assertEquals(context.getResources().getColor(R.color.custom_primary_color), yes.getCurrentTextColor());
        new SessionStatusService(context).uploadItemRsvps(ActivityUtils.getSessionToken(context), "7", 10);
        // The uploaded RSVP must carry the status "yes".
        assertEquals("yes", server.received("item_rsvps").get(0).get("status").getAsString());
    }

    @Test
    public void ratingIsUploadedAndAQuestionIsAsked() {
        downloadEvent();
        SessionActivity activity = session("s1");
        // The rating bar sits in the fragment tagged "Ratings". Setting 4 stores the rating
        // locally until it is uploaded below.
        RatingBar bar = (RatingBar) activity.getFragmentManager().findFragmentByTag("Ratings").getView().findViewById(R.id.rating);
        bar.setRating(4);
        activity.findViewById(R.id.questions_tab).performClick();
        // The questions tab builds its views after the click, so the test waits until the ask
        // button exists.
        waitFor(() -> activity.findViewById(R.id.ask) != null);
        activity.findViewById(R.id.ask).performClick();
        // Asking while signed out must open the email-and-PIN login screen.
        assertEquals(EmailPinLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn();
        new GroupService(context).uploadRatings(ActivityUtils.getSessionToken(context), "7", 10, 1, "device");
        assertEquals(4, server.received("ratings").get(0).get("rating").getAsInt());
        ((TextView) activity.findViewById(R.id.question)).setText("How deep?");
        activity.findViewById(R.id.ask).performClick();
        // A posted question must reach the server as a topic and appear as the single row in the
        // topics list.
        waitFor(() -> ((android.view.ViewGroup) activity.findViewById(R.id.topics)).getChildCount() == 1);
        assertEquals("How deep?", server.received("topics").get(0).get("title").getAsString());
        assertEquals("How deep?", text(activity.findViewById(R.id.topics), android.R.id.text1));
    }

    @Test
    public void speakersAlternatePhotosAndOpenTheSpeaker() {
        downloadEvent();
        Activity activity = Robolectric.buildActivity(SpeakersActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_view_speakers);
        waitFor(() -> list.getChildCount() == 2);
        // Rows alternate their photo side: row 0 shows the left image, and row 1 shows the right
        // image with the left one hidden.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.left_image_container).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.right_image_container).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.left_image_container).getVisibility());
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Replays the recorded Intent into SpeakerActivity to check that the second speaker's
        // details are shown.
        Activity speaker = Robolectric.buildActivity(SpeakerActivity.class, intent).setup().get();
        View root = speaker.getWindow().getDecorView();
        assertEquals("Paul Renard|Master Watchmaker|Atelier Renard", text(root, R.id.name) + "|"
                + text(root, R.id.title) + "|" + text(root, R.id.company));
        assertFalse(text(root, R.id.bio).isEmpty());
    }
}
