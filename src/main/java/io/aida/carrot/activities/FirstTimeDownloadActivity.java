/*
 * Runs the first download of event content and then moves on to the image screen. onCreate hides
 * the progress bar and retry button. Each onResume either shows the offline message with retry, or
 * calls startDownload, which runs a DataLoadTask for the event id only when no edition is stored
 * and no task is running. The task reports through downloadListener; onDownloadComplete and
 * onDownloadFailed are the outcome handlers, and both schedule a repeating sync broadcast and open
 * ImageRotationActivity, the failure path only when an edition is already stored.
 */
package io.aida.carrot.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.aida.carrot.data.DataLoadTask;
import io.aida.carrot.models.Edition;
import io.aida.carrot.models.EditionList;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.ConnectivityChecker;
import io.aida.carrot.utils.ResultCallback;

import java.util.concurrent.TimeUnit;

public class FirstTimeDownloadActivity extends Activity {
    private ProgressBar progressBar;
    private TextView messageView;
    private Button retryButton;
    /**
     * Holds the most recently started task; startDownload reads its status so a second download is
     * not started while this one runs.
     */
    private DataLoadTask dataLoadTask;

    /**
     * Set by the field initializer, so one listener object serves every download this activity
     * instance starts.
     */
    private ResultCallback<EditionList> downloadListener = new DownloadResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_time);

        this.messageView = (TextView) findViewById(R.id.message);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        this.retryButton = (Button) findViewById(R.id.retry);
        // INVISIBLE hides the views while keeping their space, so the layout does not shift when
        // they are shown later.
        this.progressBar.setVisibility(View.INVISIBLE);
        this.retryButton.setVisibility(View.INVISIBLE);
        this.retryButton.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        ConnectivityChecker checker = ConnectivityChecker.from(this);
        // Offline, no task is started; the user gets the retry button and the message instead.
        if (!checker.isOnline()) {
            retryButton.setVisibility(View.VISIBLE);
            messageView.setText("You are not connected to the internet. Please go online and retry.");
        } else {
            // onResume runs each time the screen returns to the foreground, so a download can be
            // attempted again then; the guard in startDownload stops a duplicate.
            startDownload();
        }
    }

    final void startDownload() {
        messageView.setText("Please wait while we download the event content.");
        this.retryButton.setVisibility(View.INVISIBLE);
        EditionDataService dataService = new EditionDataService(this);
        int eventId = ActivityUtils.getEventId(this);
        // The stored-edition check uses the edition id, while the download below is keyed by the
        // event id. When an edition already exists, this method only updates the message and hides
        // retry.
        Edition edition = dataService.getEdition(ActivityUtils.getEditionId(this));
        // A download starts only when no edition is stored yet for this event and no earlier
        // download is still running.
        if (null == edition && (dataLoadTask == null || dataLoadTask.getStatus() == AsyncTask.Status.FINISHED)) {
            progressBar.setVisibility(View.VISIBLE);
            dataLoadTask = new DataLoadTask(this, downloadListener);
            dataLoadTask.execute(eventId);
        }
    }

    public void onDownloadComplete() {
        progressBar.setVisibility(View.INVISIBLE);
        // schedule a data sync every five minutes
        AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent alarmReceiver = new Intent("io.aida.carrot.sync");
        // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for the same
        // action. setRepeating replaces an alarm that matches this PendingIntent, so calling this
        // again leaves one alarm rather than two.
        PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 1, alarmReceiver, PendingIntent.FLAG_CANCEL_CURRENT);
        // A trigger time of 0 in RTC is already in the past, so the first broadcast fires at once
        // and then repeats every 300000 ms, which is five minutes converted to milliseconds.
        am.setRepeating(AlarmManager.RTC_WAKEUP, 0, TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES), pi);
        startActivity(new Intent(this, ImageRotationActivity.class));
        // finish removes this screen from the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }

    /**
     * Shows the error message and retry first. If an edition from an earlier download is stored,
     * it then takes the same path as a successful download.
     */
    public void onDownloadFailed() {
        messageView.setText("Something went wrong while fetching content. Please ensure internet connectivity and retry");
        progressBar.setVisibility(View.INVISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        EditionDataService dataService = new EditionDataService(this); 
        Edition edition = dataService.getEdition(ActivityUtils.getEditionId(this));
        if (null != edition) {
            AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            Intent alarmReceiver = new Intent("io.aida.carrot.sync");
            PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 1, alarmReceiver, PendingIntent.FLAG_CANCEL_CURRENT);
            am.setRepeating(AlarmManager.RTC_WAKEUP, 0, TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES), pi);
            startActivity(new Intent(this, ImageRotationActivity.class));
            finish();
        }
    }

}
