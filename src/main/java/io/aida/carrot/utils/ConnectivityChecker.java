/*
 * Wraps a context to ask the system connectivity service whether an active network is connected.
 * Both from and getInstance build a new checker on each call, and isConnected performs the same
 * test as isOnline.
 */
package io.aida.carrot.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectivityChecker {
    private final Context context;

    private ConnectivityChecker(Context context) {
        this.context = context;
    }

    public static ConnectivityChecker from(Context context) {
        return new ConnectivityChecker(context);
    }

    public static ConnectivityChecker getInstance(Context context) {
        return from(context);
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network, getActiveNetworkInfo returns null, which counts as
        // offline.
        return info != null && info.isConnected();
    }

    public boolean isConnected() {
        return isOnline();
    }
}
