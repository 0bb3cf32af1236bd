package io.aida.carrot.activities.agenda;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import io.aida.carrot.receivers.SendSessionReminder;

import java.util.Map;

/**
 * Stores the RSVP of the entry's key (yes, maybe or no) for the sync to upload and highlights its
 * button. A yes also sets a reminder ten minutes before the session starts.
 */
class RsvpClickListener implements View.OnClickListener {
    final SessionActivity activity;
    final String status;

    RsvpClickListener(SessionActivity activity, Map.Entry<String, Button> entry) {
        this.activity = activity;
        this.status = entry.getKey();
    }

    @Override
    public void onClick(View v) {
        activity.sessionStatusService.saveStatus(activity.editionId, activity.sessionId, status);
        activity.highlightRsvp(status);
        if (status.equals("yes") && activity.session.getStart() != null) {
            Intent intent = new Intent(activity, SendSessionReminder.class);
            intent.setData(Uri.parse(activity.sessionId));
            intent.putExtra("editionId", activity.editionId);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, activity.shiftEarlier(activity.session.getStart()).getTime(), pendingIntent);
        }
    }
}
