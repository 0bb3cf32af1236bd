/*
 * Broadcast receiver that schedules repeating alarms. A sync broadcast repeats every five minutes.
 * On devices at JELLY_BEAN_MR2 or later that have Bluetooth LE, a beacon broadcast repeats every
 * eight seconds. FLAG_CANCEL_CURRENT cancels any earlier pending intent with the same action and
 * request code before a new one is made.
 */
package io.aida.carrot.services.daemons;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import io.aida.carrot.utils.ActivityRouter;

import java.util.concurrent.TimeUnit;

public class StartupLauncher extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        AlarmManager alarmManager = (AlarmManager) context
                .getApplicationContext()
                .getSystemService(Context.ALARM_SERVICE);

        Intent syncIntent = new Intent("io.aida.carrot.sync");
        PendingIntent syncPendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(),
                        1, syncIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Data sync happens every five minutes
        long syncInterval = TimeUnit.MINUTES.toMillis(5);
        // A trigger time of 0 is already in the past, so the first sync fires at once and then
        // repeats. RTC_WAKEUP wakes the device for it.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                  0, syncInterval, syncPendingIntent);

        if (ActivityRouter.apiLevel >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                context.getPackageManager().
                        hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Intent beaconIntent = new Intent("io.aida.carrot.beacon");
            // Both pending intents use request code 1. Their actions differ, so neither cancels
            // the other.
            PendingIntent beaconPendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(),
                    1, beaconIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            long beaconInterval = TimeUnit.SECONDS.toMillis(8);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    0, beaconInterval, beaconPendingIntent);
        }
    }

}
