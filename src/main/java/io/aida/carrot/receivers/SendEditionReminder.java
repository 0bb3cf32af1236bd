package io.aida.carrot.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import io.aida.carrot.activities.InfoActivity;
import io.aida.carrot.models.EditionItem;
import io.aida.carrot.data.EditionRepository;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import java.util.Date;
import java.util.Iterator;

/**
 * Fires a reminder notification for an edition of the current event. Nothing is posted if the
 * edition is not found.
 */
public class SendEditionReminder
  extends BroadcastReceiver
{
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    // The intent data must be the bare decimal edition id, such as "42". Anything else throws
    // NumberFormatException.
    int editionId = Integer.parseInt(paramIntent.getDataString());
    EditionItem localEdition = findEdition(paramContext, editionId);
    if (localEdition != null)
    {
      // The edition id is stored through ActivityUtils first, and the InfoActivity intent carries
      // it too, so a tap shows this edition even after a later reminder stored another.
      ActivityUtils.setEditionId(editionId, paramContext);
      // 134217728 is FLAG_UPDATE_CURRENT. The request code is the edition id, so each edition's
      // reminder keeps its own PendingIntent.
      PendingIntent localPendingIntent = PendingIntent.getActivity(paramContext, editionId, new Intent(paramContext, InfoActivity.class).putExtra("editionId", editionId), 134217728);
      NotificationManager localNotificationManager = (NotificationManager)paramContext.getSystemService("notification");
      Notification localNotification = new NotificationCompat.Builder(paramContext).setContentTitle(localEdition.getName()).setContentText("Date: " + localEdition.getDate()).setSmallIcon(R.drawable.custom_app_notification).setContentIntent(localPendingIntent).build();
      // 0x10 is FLAG_AUTO_CANCEL: tapping dismisses the notification.
      localNotification.flags |= 0x10;
      localNotificationManager.notify((int)new Date().getTime(), localNotification);
    }
  }
  
  /**
   * Linear scan of the current event's editions. Returns null when no id matches.
   */
  public EditionItem findEdition(Context paramContext, int paramInt)
  {
    int eventId = ActivityUtils.getEventId(paramContext);
    Iterator<EditionItem> localIterator = new EditionRepository(paramContext).findEvent(eventId).getEditions().iterator();
    EditionItem localEdition;
    while (localIterator.hasNext())
    {
      localEdition = localIterator.next();
      if (localEdition.getId() == paramInt) {
        return localEdition;
      }
    }
    localEdition = null;
    return localEdition;
  }
}
