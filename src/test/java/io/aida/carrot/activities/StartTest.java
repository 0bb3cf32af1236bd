/*
 * Robolectric tests cover how the app starts. AppStart.follow walks the launch flow and returns
 * the screen it ends on, and the tests cover the first download both offline and online plus the
 * background sound service. Results are observed through shadows: scheduled alarms, started
 * services, the AsyncTask executor and MediaPlayer states.
 */
package io.aida.carrot.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import io.aida.carrot.AppStart;
import io.aida.carrot.ServerTestBase;
import io.aida.carrot.services.daemons.BackgroundSoundService;
import io.aida.carrot.titanbam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestBase {

    @Test
    public void firstStartDownloadsTheEventAndReachesTheEventInfo() throws Exception {
        // On the very first run the event must be downloaded and the flow must land on
        // InfoActivity showing the event name.
        Activity screen = AppStart.follow();
        assertTrue(screen instanceof InfoActivity);
        assertEquals("Watches BAM 2026", ((TextView) screen.findViewById(R.id.event_name)).getText().toString());
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // An alarm must be scheduled whose PendingIntent carries the sync action.
        assertEquals("io.aida.carrot.sync", shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getAction());
        Intent sound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Other services can be started first, so the queue is drained until the Intent aimed at
        // BackgroundSoundService. Intents without a component are skipped.
        while (sound.getComponent() == null || !sound.getComponent().getClassName().equals(BackgroundSoundService.class.getName())) {
            sound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(R.raw.sound_bg, sound.getIntExtra("soundId", 0));

        // A second start, with the data already stored, must land on InfoActivity again.
        assertTrue(AppStart.follow() instanceof InfoActivity);
    }

    @Test
    public void offlineFirstStartOffersRetryThatDownloadsOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the original network info so connectivity can be restored later in the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FirstTimeDownloadActivity activity = Robolectric.buildActivity(FirstTimeDownloadActivity.class).setup().get();
        View retry = activity.findViewById(R.id.retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        // A retry while offline must leave the retry button visible rather than starting a
        // download.
        assertEquals(View.VISIBLE, retry.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        // Once the device is back online, retry must download the edition and then start the next
        // screen.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNotNull(new io.aida.carrot.services.EditionDataService(context).getEdition(10));
    }

    @Test
    public void returningDuringTheFirstDownloadStartsNoSecondOne() {
        List<Runnable> downloads = new ArrayList<>();
        // Queues the AsyncTask runnables instead of running them, so the list size counts how many
        // downloads were started.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        // Pausing and resuming stands for the user leaving and coming back while the first
        // download is still queued.
        Robolectric.buildActivity(FirstTimeDownloadActivity.class).setup().pause().resume();
        assertEquals(1, downloads.size());
    }

    @Test
    public void aSoundStartedAgainReleasesTheOneBefore() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The media info provider lets ShadowMediaPlayer accept any data source, and the create
        // listener records each player in the order it is created.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent play = new Intent(context, BackgroundSoundService.class).putExtra("soundId", R.raw.sound_bg);
        // Two start commands with the same sound must leave the first player released (END) and
        // only the second one playing.
        Robolectric.buildService(BackgroundSoundService.class, play).create().startCommand(0, 1).startCommand(0, 2);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
    }
}
