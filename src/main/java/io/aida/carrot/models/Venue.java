package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * A place of an edition, with its address, its coordinates when known and the beacon inside it.
 */
public class Venue {
    private final JSONObject json;

    public Venue(JSONObject json) {
        this.json = json;
    }

    public int getId() {
        return json.optInt("id");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getAddress() {
        return json.optString("address");
    }

    public Double getLatitude() {
        return json.has("latitude") ? json.optDouble("latitude") : null;
    }

    public Double getLongitude() {
        return json.has("longitude") ? json.optDouble("longitude") : null;
    }

    public String getMapImage() {
        return json.optString("map_image", null);
    }

    /**
     * The beacon placed in the venue, or null.
     */
    public Beacon getBeacon() {
        JSONObject beacon = json.optJSONObject("beacon");
        return beacon == null ? null
                : new Beacon(beacon.optString("uuid"), beacon.optInt("major"), beacon.optInt("minor"));
    }
}
