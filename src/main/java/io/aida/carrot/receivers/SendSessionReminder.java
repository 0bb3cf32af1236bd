package io.aida.carrot.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import io.aida.carrot.activities.agenda.SessionActivity;
import io.aida.carrot.models.Session2;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import java.util.Date;

/**
 * Fires a reminder notification for one session. The session identity comes from the intent data
 * and the edition from an extra.
 */
public class SendSessionReminder
  extends BroadcastReceiver
{
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    String sessionIdentity = paramIntent.getDataString();
    // Without the "editionId" extra this is -1, and -1 is still used for the lookup and stored.
    int editionId = paramIntent.getIntExtra("editionId", -1);
    Session2 localSession = findSession(paramContext, editionId, sessionIdentity);
    ActivityUtils.setEditionId(editionId, paramContext);
    Intent localIntent = new Intent(paramContext, SessionActivity.class);
    localIntent.putExtra("session_identity", sessionIdentity);
    // 134217728 is FLAG_UPDATE_CURRENT. The request code comes from the session identity, so each
    // session's reminder keeps its own PendingIntent and opens its own session.
    PendingIntent localPendingIntent = PendingIntent.getActivity(paramContext, sessionIdentity.hashCode(), localIntent, 134217728);
    NotificationManager localNotificationManager = (NotificationManager)paramContext.getSystemService("notification");
    Notification localNotification = new NotificationCompat.Builder(paramContext).setContentTitle(localSession.getTitle()).setContentText("Date: " + localSession.getDate()).setSmallIcon(R.drawable.custom_app_notification).setContentIntent(localPendingIntent).build();
    localNotification.flags |= 0x10;
    // Id from the truncated clock keeps separate reminders from replacing each other.
    localNotificationManager.notify((int)new Date().getTime(), localNotification);
  }
  
  public Session2 findSession(Context paramContext, int paramInt, String paramString)
  {
    return new EditionDataService(paramContext).getEdition(paramInt).findSession(paramString);
  }
}
