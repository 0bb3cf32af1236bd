/*
 * Handles a session reminder broadcast by looking up the session named in the intent's data
 * string, within the edition given by the editionId extra. It then posts a notification that opens
 * SessionActivity for that session when tapped.
 */
package io.aida.carrot.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import io.aida.carrot.activities.agenda.SessionActivity;
import io.aida.carrot.models.Session;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import java.util.Date;

public class SendSessionReminder
  extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    String sessionIdentity = intent.getDataString();
    // Falls back to -1 when the sender set no editionId extra, and that value is still passed to
    // the lookup and stored.
    int editionId = intent.getIntExtra("editionId", -1);
    Session session = findSession(context, editionId, sessionIdentity);
    // The edition id is stored through ActivityUtils because the tap intent built below carries
    // only the session identity.
    ActivityUtils.setEditionId(editionId, context);
    Intent sessionIntent = new Intent(context, SessionActivity.class);
    sessionIntent.putExtra("session_identity", sessionIdentity);
    // The request code comes from the session identity, so each session's reminder keeps its own
    // PendingIntent and opens its own session.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, sessionIdentity.hashCode(), sessionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = new NotificationCompat.Builder(context).setContentTitle(session.getTitle()).setContentText("Date: " + session.getDate()).setSmallIcon(R.drawable.custom_app_notification).setContentIntent(pendingIntent).build();
    notification.flags |= Notification.FLAG_AUTO_CANCEL;
    // The id is the current time cast to int, so each reminder posts a separate notification
    // rather than replacing an earlier one.
    notificationManager.notify((int)new Date().getTime(), notification);
  }
  
  public Session findSession(Context context, int editionId, String sessionIdentity)
  {
    return new EditionDataService(context).getEdition(editionId).findSession(sessionIdentity);
  }
}
