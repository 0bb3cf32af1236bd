/*
 * Runs one beacon scan off the main thread for an alarm broadcast and reports each beacon's
 * movement to the attendee location service. It compares against signal values kept from the
 * previous scan in a static map. The receiver's pending result stays open until onPostExecute
 * finishes it.
 */
package io.aida.carrot.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.AsyncTask;

import io.aida.carrot.beacon.BeaconScanner;
import io.aida.carrot.models.Beacon;
import io.aida.carrot.services.AttendeeLocationService;
import io.aida.carrot.utils.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Scans once and records each beacon against the previous scan: newly seen is an entry, seen again
 * with a signal within STEADY_DB of the last is stable, otherwise unstable, and gone is an exit.
 */
class BeaconScanTask extends AsyncTask<Void, Void, Void> {
    static final int STEADY_DB = 10;
    /**
     * Shared by every task in the process; it holds the previous scan's beacons with their signal
     * values and is replaced at the end of each run.
     */
    private static Map<Beacon, Integer> lastScan = new HashMap<>();
    final Context context;
    final BroadcastReceiver.PendingResult result;

    BeaconScanTask(Context context, BroadcastReceiver.PendingResult result) {
        this.context = context;
        this.result = result;
    }

    @Override
    protected Void doInBackground(Void... params) {
        String token = ActivityUtils.getSessionToken(context);
        String userId = ActivityUtils.getUserId(context);
        int eventId = ActivityUtils.getEventId(context);
        int editionId = ActivityUtils.getEditionId(context);
        AttendeeLocationService service = new AttendeeLocationService(context);
        Map<Beacon, Integer> scan = BeaconScanner.scan();
        for (Map.Entry<Beacon, Integer> sighting : scan.entrySet()) {
            // Removing the match leaves in lastScan only the beacons this scan did not see, which
            // the exit loop below reports.
            Integer last = lastScan.remove(sighting.getKey());
            if (null == last) {
                service.addEntry(token, userId, eventId, editionId, sighting.getKey());
            } else if (Math.abs(last - sighting.getValue()) <= STEADY_DB) {
                service.addStable(token, userId, eventId, editionId, sighting.getKey());
            } else {
                service.addUnstable(token, userId, eventId, editionId, sighting.getKey());
            }
        }
        for (Beacon gone : lastScan.keySet()) {
            service.addExit(token, userId, eventId, editionId, gone);
        }
        // The new scan becomes the baseline; an empty scan reports every earlier beacon as an exit
        // and leaves nothing to compare next time.
        lastScan = scan;
        return null;
    }

    @Override
    protected void onPostExecute(Void nothing) {
        // Ends the broadcast the receiver kept open with goAsync.
        result.finish();
    }
}
