/*
 * Handles Parse push broadcasts: when a push arrives it posts a system notification with the app's
 * own sound, and when one is opened it records the open with Parse analytics and starts a screen
 * chosen by the payload's type. Both paths read the payload from the com.parse.Data string extra
 * through getPushData. Chat messages also go out as a local broadcast, so running screens can
 * react, and each chat id keeps a single notification slot.
 */
package io.aida.carrot.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.parse.ParseAnalytics;
import com.parse.ParsePushBroadcastReceiver;

import io.aida.carrot.activities.profile.ChatActivity;
import io.aida.carrot.activities.profile.ConnectsActivity;
import io.aida.carrot.activities.timeline.TimelineActivity;
import io.aida.carrot.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver
  extends ParsePushBroadcastReceiver
{
  @Override
  protected void onPushOpen(Context context, Intent intent)
  {
    trackPush(intent);
    JSONObject pushData = getPushData(intent);
    String type = JsonUtils.getString(pushData, "type");
    Log.d("PushReceiver", String.format("Push Opened %s:", pushData));
    Intent openIntent;
    // A connect_request opens ConnectsActivity, and a connect_message opens ChatActivity with the
    // chat id as the data URI, so id 42 becomes the URI "42". Any other or missing type opens
    // TimelineActivity.
    if ("connect_request".equals(type)) {
      openIntent = new Intent("CONNECT_REQUEST_OPEN_ACTION", Uri.parse("connect_request"), context, ConnectsActivity.class);
    } else if ("connect_message".equals(type)) {
      openIntent = new Intent("CHAT_OPEN_ACTION", Uri.parse(String.valueOf(JsonUtils.getInteger(pushData, "id"))), context, ChatActivity.class);
    } else {
      openIntent = new Intent(context, TimelineActivity.class);
    }
    openIntent.putExtras(intent.getExtras());
    // Starting an activity from a receiver context needs a new task.
    openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(openIntent);
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    super.onReceive(context, intent);
  }
  
  @Override
  protected void onPushReceive(Context context, Intent intent)
  {
    JSONObject pushData = getPushData(intent);
    String type = JsonUtils.getString(pushData, "type");
    Log.d("PushReceiver", String.format("Push Received %s:", pushData));
    NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = getNotification(context, intent);
    // Points at the raw notification sound through an android.resource URI built from this app's
    // package name.
    notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");
    System.out.println(notification.sound);
    // For a chat message the chat id is used as the notification id, so a newer message for the
    // same chat replaces the older notification instead of stacking.
    if ("connect_message".equals(type))
    {
      Integer chatId = JsonUtils.getInteger(pushData, "id");
      // The local broadcast with action connect_message and the id extra lets components
      // registered in this process react to the new message.
      Intent messageIntent = new Intent("connect_message");
      messageIntent.putExtra("id", chatId);
      LocalBroadcastManager.getInstance(context).sendBroadcast(messageIntent);
      notificationManager.notify(chatId.intValue(), notification);
    }
    else
    {
      // Other pushes use the current time cast to int as the id, so each one posts as a separate
      // notification.
      notificationManager.notify((int)System.currentTimeMillis(), notification);
    }
  }

  private JSONObject getPushData(Intent intent)
  {
    JSONObject pushData;
    try
    {
      pushData = new JSONObject(intent.getStringExtra("com.parse.Data"));
    }
    catch (JSONException e)
    {
      Log.e("PushReceiver", "Unexpected JSONException when receiving push data: ", e);
      // A payload that fails to parse is logged and returned as null, and callers pass that null
      // on to JsonUtils.
      pushData = null;
    }
    return pushData;
  }

  private void trackPush(Intent intent)
  {
    ParseAnalytics.trackAppOpenedInBackground(intent, new PushOpenedCallback(this));
  }
}
