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

/**
 * Routes Parse push payloads by their "type" field, either to an activity or to a notification.
 */
public class PushReceiver
  extends ParsePushBroadcastReceiver
{
  /**
   * Builds an activity intent from the payload's "type" and starts it. Unknown or missing types
   * fall back to TimelineActivity.
   */
  @Override
  protected void onPushOpen(Context paramContext, Intent paramIntent)
  {
    trackPush(paramIntent);
    JSONObject localJSONObject = getPushData(paramIntent);
    String str = JsonUtils.getString(localJSONObject, "type");
    Log.d("PushReceiver", String.format("Push Opened %s:", new Object[] { localJSONObject }));
    Intent localIntent;
    if ("connect_request".equals(str)) {
      // The data URI is the literal "connect_request". For chats it is the chat id, so intents for
      // different chats are not equal.
      localIntent = new Intent("CONNECT_REQUEST_OPEN_ACTION", Uri.parse(String.valueOf("connect_request")), paramContext, ConnectsActivity.class);
    } else if ("connect_message".equals(str)) {
      localIntent = new Intent("CHAT_OPEN_ACTION", Uri.parse(String.valueOf(JsonUtils.getInteger(localJSONObject, "id"))), paramContext, ChatActivity.class);
    } else {
      localIntent = new Intent(paramContext, TimelineActivity.class);
    }
    // Copies every extra of the push intent, including "com.parse.Data", so the opened activity
    // can read the payload.
    localIntent.putExtras(paramIntent.getExtras());
    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. Starting an activity from a receiver context
    // needs it.
    localIntent.setFlags(268435456);
    paramContext.startActivity(localIntent);
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    super.onReceive(paramContext, paramIntent);
  }
  
  /**
   * Posts a notification with a custom sound for every push. Chat messages are also rebroadcast
   * with their id.
   */
  @Override
  protected void onPushReceive(Context paramContext, Intent paramIntent)
  {
    JSONObject localJSONObject = getPushData(paramIntent);
    String str = JsonUtils.getString(localJSONObject, "type");
    Log.d("PushReceiver", String.format("Push Received %s:", new Object[] { localJSONObject }));
    NotificationManager localNotificationManager = (NotificationManager)paramContext.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification localNotification = getNotification(paramContext, paramIntent);
    // Points at the raw notification sound through an android.resource URI built from this app's
    // package name.
    localNotification.sound = Uri.parse("android.resource://" + paramContext.getPackageName() + "/raw/notification");
    System.out.println(localNotification.sound);
    if ("connect_message".equals(str))
    {
      Integer localInteger = JsonUtils.getInteger(localJSONObject, "id");
      Intent localIntent = new Intent("connect_message");
      localIntent.putExtra("id", localInteger);
      LocalBroadcastManager.getInstance(paramContext).sendBroadcast(localIntent);
      // Using the chat id as the notification id means a newer message in the same chat replaces
      // the older notification.
      localNotificationManager.notify(localInteger.intValue(), localNotification);
    }
    else
    {
      // The id is the low 32 bits of the clock, so these notifications stack; for example
      // 1000000000000 ms gives -727379968.
      localNotificationManager.notify((int)System.currentTimeMillis(), localNotification);
    }
  }

  /**
   * Returns null when the payload is not valid JSON, and callers hand that null on unchecked.
   */
  private JSONObject getPushData(Intent paramIntent)
  {
    JSONObject localJSONObject;
    try
    {
      localJSONObject = new JSONObject(paramIntent.getStringExtra("com.parse.Data"));
    }
    catch (JSONException localJSONException)
    {
      Log.e("PushReceiver", "Unexpected JSONException when receiving push data: ", localJSONException);
      localJSONObject = null;
    }
    return localJSONObject;
  }

  private void trackPush(Intent paramIntent)
  {
    ParseAnalytics.trackAppOpenedInBackground(paramIntent, new PushOpenedCallback(this));
  }
}
