package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * The beacon counters of one venue in one edition: entries, exits, stable and unstable sightings,
 * and whether the attendee is in the venue. Its text form is the JSON it keeps.
 */
public class AttendeeLocation {
    private final int editionId;
    private final int venueId;
    private final JSONObject json;

    public AttendeeLocation(int editionId, int venueId, JSONObject json) {
        this.editionId = editionId;
        this.venueId = venueId;
        this.json = json;
    }

    public int getEditionId() {
        return editionId;
    }

    public Integer getLocationId() {
        return venueId;
    }

    public Double getEntry() {
        return json.optDouble("entry", 0);
    }

    public Double getExit() {
        return json.optDouble("exit", 0);
    }

    public Double getStable() {
        return json.optDouble("stable", 0);
    }

    public Double getUnstable() {
        return json.optDouble("unstable", 0);
    }

    public String getState() {
        return json.optString("state");
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
