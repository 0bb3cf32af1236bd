package io.aida.carrot.beacon;

import io.aida.carrot.models.Beacon;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Bluetooth LE beacon scanner (a device): a scan reports the beacons now in range
 * with their signal strength (RSSI, dBm). Tests put beacons in range or take them out.
 */
public class BeaconScanner {
    private static final Map<Beacon, Integer> inRange = new LinkedHashMap<>();

    /**
     * Puts the beacon in range with the given signal; a null signal takes it out of range.
     */
    public static synchronized void setSignal(Beacon beacon, Integer rssi) {
        if (null == rssi) {
            inRange.remove(beacon);
        } else {
            inRange.put(beacon, rssi);
        }
    }

    public static synchronized Map<Beacon, Integer> scan() {
        return new LinkedHashMap<>(inRange);
    }
}
