/*
 * Checks push handling and reminder notifications. A push intent carries a JSON payload under
 * com.parse.Data with a type, an id and an alert. A RECEIVE push posts a notification, and a
 * connect_message push is also rebroadcast locally; an OPEN push starts the screen that matches
 * its type. The reminder test fires two session reminders and one edition reminder, reads each
 * notification's title and the intent its tap would open, and then opens the edition one after a
 * different edition id has been stored.
 */
package io.aida.carrot.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.activities.InfoActivity;
import io.aida.carrot.activities.profile.ChatActivity;
import io.aida.carrot.activities.profile.ConnectsActivity;
import io.aida.carrot.activities.timeline.TimelineActivity;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushAndReminderTest extends ServerTestBase {

    /**
     * Builds the payload by concatenation with id 5 and alert Hello fixed; type is inserted
     * without escaping, so it must not contain quotes.
     */
    private Intent push(String action, String type) {
        return new Intent(action).putExtra("com.parse.Data", "{\"type\":\"" + type + "\",\"id\":5,\"alert\":\"Hello\"}");
    }

    @Test
    public void receivedPushIsNotifiedAndOpenedPushStartsItsScreen() {
        List<Integer> rebroadcast = new ArrayList<>();
        // Records the id of every connect_message broadcast sent through LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                rebroadcast.add(intent.getIntExtra("id", 0));
            }
        }, new IntentFilter("connect_message"));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        new PushReceiver().onReceive(context, push("com.parse.push.intent.RECEIVE", "connect_message"));
        new PushReceiver().onReceive(context, push("com.parse.push.intent.RECEIVE", "news"));
        // LocalBroadcastManager delivers on the main looper, so idling it lets the rebroadcast
        // arrive before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Both pushes post a notification, but only connect_message is rebroadcast, which gives
        // [5].
        assertEquals(2, shadowOf(manager).size());
        assertEquals("[5]", rebroadcast.toString());
        // The notification is keyed by the push id 5 and plays the app's raw notification sound.
        assertEquals(Uri.parse("android.resource://io.aida.carrot.titanbam/raw/notification"),
                shadowOf(manager).getNotification(5).sound);

        // Each row pairs an OPEN push type with the activity class that push must start.
        String[][] opened = {{"connect_request", ConnectsActivity.class.getName()},
                {"connect_message", ChatActivity.class.getName()}, {"news", TimelineActivity.class.getName()}};
        for (String[] open : opened) {
            new PushReceiver().onReceive(context, push("com.parse.push.intent.OPEN", open[0]));
            // getNextStartedActivity consumes the intent it returns, so each pass reads the intent
            // its own push started.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(open[1], started.getComponent().getClassName());
        }
    }

    @Test
    public void remindersNotifyForTheirSessionAndEdition() throws Exception {
        downloadEvent();
        // A session reminder takes its session from the intent data and its edition from the
        // editionId extra, while an edition reminder takes the edition id from the data.
        new SendSessionReminder().onReceive(context, new Intent().setData(Uri.parse("s1")).putExtra("editionId", 10));
        // Notification ids are the clock's milliseconds.
        Thread.sleep(2);
        new SendEditionReminder().onReceive(context, new Intent().setData(Uri.parse("10")));
        Thread.sleep(2);
        new SendSessionReminder().onReceive(context, new Intent().setData(Uri.parse("s2")).putExtra("editionId", 10));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // Thanks to the sleeps, the three reminders yield three separate notifications.
        assertEquals(3, notifications.size());
        List<String> opens = new ArrayList<>();
        Intent info = null;
        for (Notification notification : notifications) {
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            // Joins the title, the class name without the package prefix and the session identity;
            // that identity is null only for the edition reminder, and the same null selects the
            // info intent.
            opens.add(shadowOf(notification).getContentTitle() + " " + open.getComponent().getClassName().replace("io.aida.carrot", "") + " " + open.getStringExtra("session_identity"));
            info = open.getStringExtra("session_identity") == null ? open : info;
        }
        // Sorting makes the comparison independent of the order in which notifications are
        // returned.
        Collections.sort(opens);
        assertEquals("[Opening Keynote .activities.agenda.SessionActivity s1, Press Briefing .activities.agenda.SessionActivity s2, "
                + "Watches BAM 2026 .activities.InfoActivity null]", opens.toString());

        // A later reminder stored another edition; the tap still opens this one.
        ActivityUtils.setEditionId(11, context);
        InfoActivity screen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
        assertEquals("Watches BAM 2026", ((TextView) screen.findViewById(R.id.event_name)).getText().toString());
    }
}
