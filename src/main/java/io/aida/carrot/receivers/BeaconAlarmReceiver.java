package io.aida.carrot.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs one beacon scan each time the io.aida.carrot.beacon alarm fires.
 */
public class BeaconAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new BeaconScanTask(context.getApplicationContext(), goAsync()).execute();
    }
}
