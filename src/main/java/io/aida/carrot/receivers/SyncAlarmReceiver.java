package io.aida.carrot.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.aida.carrot.services.daemons.DataSyncService;

/**
 * Starts a data sync pass each time the io.aida.carrot.sync alarm fires.
 */
public class SyncAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, DataSyncService.class));
    }
}
