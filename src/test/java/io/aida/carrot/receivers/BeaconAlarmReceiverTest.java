/*
 * Checks beacon tracking that runs on a periodic alarm. A boot broadcast to StartupLauncher
 * schedules the alarm, and each firing reads the signal set through BeaconScanner and posts one
 * location record. A signal sequence of strong, strong, weak, then absent takes one beacon through
 * entry, stable, unstable and exit. A second test shows that a beacon stored through
 * AttendeeLocationService is listed on the contest screen.
 */
package io.aida.carrot.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.activities.BeaconContestActivity;
import io.aida.carrot.beacon.BeaconScanner;
import io.aida.carrot.models.Beacon;
import io.aida.carrot.services.AttendeeLocationService;
import io.aida.carrot.services.daemons.StartupLauncher;
import io.aida.carrot.titanbam.R;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class BeaconAlarmReceiverTest extends ServerTestBase {
    private final Beacon hall = new Beacon("f7826da6-4fa2-4e98-8024-bc5b71e0893e", 1, 101);

    @Test
    public void alarmScansRecordEntryStableUnstableExit() throws Exception {
        downloadEvent();
        signIn();
        // Bluetooth LE is reported as present before the boot broadcast, so startup runs with the
        // feature available.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        new StartupLauncher().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        PendingIntent alarm = null;
        // Keeps the scheduled alarm whose intent action is io.aida.carrot.beacon; if none was
        // scheduled, alarm stays null and the first send throws.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if ("io.aida.carrot.beacon".equals(shadowOf(a.operation).getSavedIntent().getAction())) {
                alarm = a.operation;
            }
        }
        // The signal is held at -60 for two firings, then set to -85, then removed; by the fourth
        // post each of the four counters must be 1.
        BeaconScanner.setSignal(hall, -60);
        fire(alarm, 1);
        fire(alarm, 2);
        BeaconScanner.setSignal(hall, -85);
        fire(alarm, 3);
        BeaconScanner.setSignal(hall, null);
        JsonObject last = fire(alarm, 4);
        for (String counter : new String[] {"entry", "stable", "unstable", "exit"}) {
            assertEquals(counter, 1.0, last.get(counter).getAsDouble(), 0);
        }
        assertEquals("exited", last.get("state").getAsString());
    }

    /**
     * Sends the alarm and returns the newest locations body; posts must equal the number of
     * firings so far, because each firing is expected to post exactly once.
     */
    private JsonObject fire(PendingIntent alarm, int posts) throws Exception {
        alarm.send();
        waitFor(() -> server.received("locations").size() == posts);
        return server.received("locations").get(posts - 1);
    }

    @Test
    public void contestListsStoredBeacons() {
        downloadEvent();
        // Stores the beacon with no token or user id; the contest screen's unstable list must then
        // show it as the beacon's uuid, a bar and 101.
        new AttendeeLocationService(context).addEntry(null, null, 1, 10, hall);
        ListView list = (ListView) Robolectric.setupActivity(BeaconContestActivity.class).findViewById(R.id.unstable_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(hall.getUuid() + "|101", list.getAdapter().getItem(0));
    }
}
