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
  public void onReceive(Context context, Intent intent)
  {
    // The intent data must be the bare decimal edition id, such as "42". Anything else throws
    // NumberFormatException.
    int editionId = Integer.parseInt(intent.getDataString());
    EditionItem edition = findEdition(context, editionId);
    if (edition != null)
    {
      // The edition id is stored through ActivityUtils first, and the InfoActivity intent carries
      // it too, so a tap shows this edition even after a later reminder stored another.
      ActivityUtils.setEditionId(editionId, context);
      // The request code is the edition id, so each edition's reminder keeps its own
      // PendingIntent.
      PendingIntent pendingIntent = PendingIntent.getActivity(context, editionId, new Intent(context, InfoActivity.class).putExtra("editionId", editionId), PendingIntent.FLAG_UPDATE_CURRENT);
      NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
      Notification notification = new NotificationCompat.Builder(context).setContentTitle(edition.getName()).setContentText("Date: " + edition.getDate()).setSmallIcon(R.drawable.custom_app_notification).setContentIntent(pendingIntent).build();
      // Tapping dismisses the notification.
      notification.flags |= Notification.FLAG_AUTO_CANCEL;
      notificationManager.notify((int)new Date().getTime(), notification);
    }
  }
  
  /**
   * Linear scan of the current event's editions. Returns null when no id matches.
   */
  public EditionItem findEdition(Context context, int editionId)
  {
    int eventId = ActivityUtils.getEventId(context);
    Iterator<EditionItem> iterator = new EditionRepository(context).findEvent(eventId).getEditions().iterator();
    while (iterator.hasNext())
    {
      EditionItem edition = iterator.next();
      if (edition.getId() == editionId) {
        return edition;
      }
    }
    return null;
  }
}
