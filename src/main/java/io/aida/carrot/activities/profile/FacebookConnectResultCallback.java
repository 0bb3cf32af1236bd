/*
 * Receives the outcome of sending the Facebook connect information and only logs an error when it
 * failed; the stored user callback is not read here.
 */
package io.aida.carrot.activities.profile;

import android.util.Log;

import io.aida.carrot.utils.ResultCallback;

class FacebookConnectResultCallback extends ResultCallback<Boolean> {
    final FacebookUserCallback callback;

    FacebookConnectResultCallback(FacebookUserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Boolean result) {
        if (!result)
            Log.e("Fb Connect", "Unable to send attendee fb connect information", null);
    }
}
