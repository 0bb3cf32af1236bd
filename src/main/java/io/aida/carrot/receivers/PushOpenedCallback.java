/*
 * Completion callback for a Parse save of a push-opened event: a failure is logged at debug level
 * under the PushReceiver tag, and success does nothing.
 */
package io.aida.carrot.receivers;

import android.util.Log;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Logs whether the push-opened event reached Parse.
 */
class PushOpenedCallback implements SaveCallback {
    final PushReceiver receiver;

    PushOpenedCallback(PushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void done(ParseException e) {
        if (e != null) {
            Log.d("PushReceiver", "Push open not tracked", e);
        }
    }
}
