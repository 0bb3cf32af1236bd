/*
 * Robolectric tests of the background sync, run with the context and test server inherited from
 * ServerTestBase. One test sends the boot broadcast, fires the scheduled sync alarm and checks
 * that DataSyncService gets started. The other seeds one unsent record for each of seven upload
 * kinds and runs a sync pass first offline, then online. It then checks the uploads on the server
 * side and the downloaded content on the device side.
 */
package io.aida.carrot.services.daemons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.dao.AttendeeLocationDao;
import io.aida.carrot.models.PollResponse;
import io.aida.carrot.services.ContactService;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.services.GroupService;
import io.aida.carrot.services.PollService;
import io.aida.carrot.services.QuizzesService;
import io.aida.carrot.services.SessionStatusService;
import io.aida.carrot.services.UserImageService;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends ServerTestBase {
    /**
     * These are the upload kinds as the test server keys the bodies it received. Each assertion
     * passes the kind as its message, so a failure names the kind that was missing or sent twice.
     */
    private final String[] kinds = {"contacts", "ratings", "poll_answers", "quiz_answers", "rsvps", "item_rsvps", "locations"};

    @Test
    public void bootSchedulesTheSyncAlarmWhoseReceiverStartsTheSync() throws Exception {
        new StartupLauncher().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(alarms).getScheduledAlarms()) {
            // Only alarms whose pending intent carries the sync action are fired; any other alarm
            // the boot handler sets is left alone.
            if ("io.aida.carrot.sync".equals(shadowOf(scheduled.operation).getSavedIntent().getAction())) {
                scheduled.operation.send();
            }
        }
        // Idling the main looper runs whatever firing the alarm posted there, such as the receiver
        // that starts the service, before the started services are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // There is no assertion here. The test passes only when the loop reaches an intent for
        // DataSyncService; once the queue is empty the next call yields null, and the loop's
        // dereference then fails the test.
        while (!started.getComponent().getClassName().equals(DataSyncService.class.getName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
    }

    @Test
    public void passDownloadsContentAndUploadsWhatIsUnsentOnlyWhenOnline() throws Exception {
        downloadEvent();
        signIn();
        new ContactService(context).addContact("Ravi", "", "", "", "", "+66833333333", "", "", "", "", 1);
        new GroupService(context).saveRating(10, "s1", 4);
        new PollService(context).saveResponse("7", 201, new PollResponse("7", 201, 1, new JSONArray().put(2012)));
        new QuizzesService(context).completeQuiz(10, 301);
        new EditionDataService(context).markDownloaded(10);
        new SessionStatusService(context).saveStatus(10, "s1", "yes");
        new AttendeeLocationDao(context).save(10, 1, "{\"entry\":1.0,\"state\":\"entered\"}");

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so that the second pass can restore it.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the device reads as offline, so this pass must upload nothing and
        // every kind stays at zero.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        runPass();
        for (String kind : kinds) {
            assertEquals(kind, 0, server.received(kind).size());
        }

        // Back online, each seeded record must arrive exactly once. This shows the offline pass
        // left the records unsent rather than dropping them, and that no record went up twice.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        runPass();
        for (String kind : kinds) {
            assertEquals(kind, 1, server.received(kind).size());
        }
        assertEquals(2, new PollService(context).getPolls(10, null).size());
        assertEquals(1, new QuizzesService(context).loadQuizzes(10).size());
        assertEquals(2, new UserImageService(context).getUserImages(10).size());
        // Image files are looked up in the directories the app derives from the image width and
        // height for this context.
        File speakers = ActivityRouter.getSpeakerImageDirectory(ActivityUtils.getImageWidth(context), ActivityUtils.getImageHeight(context));
        assertTrue(new File(speakers, "sp1.png").exists());
        File userImages = ActivityRouter.getUserImageDirectory(ActivityUtils.getImageWidth(context), ActivityUtils.getImageHeight(context));
        assertTrue(new File(userImages, "u401.png").exists());
    }

    /**
     * Runs a pass as the system does: the intent handled on the service's worker, the service
     * destroyed as soon as it stops itself.
     */
    private void runPass() throws Exception {
        // create() runs only onCreate; the pass itself begins with startCommand below.
        org.robolectric.android.controller.ServiceController<DataSyncService> controller =
                Robolectric.buildService(DataSyncService.class, new Intent()).create();
        // Ion answers only while the service it was called from is running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, DataSyncService.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // Flags 0 and start id 1 are what the first start of the service would get.
        controller.startCommand(0, 1);
        // This waits for the service to stop itself, which marks the end of the pass. Without the
        // wait, the next pass or the assertions after it would race the worker.
        waitFor(() -> shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
    }
}
