package io.aida.carrot.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fills the drawer again when a login or logout is announced.
 */
class LoginStatusReceiver extends BroadcastReceiver {
    final ToolbarActivity activity;

    LoginStatusReceiver(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshMenu();
    }
}
