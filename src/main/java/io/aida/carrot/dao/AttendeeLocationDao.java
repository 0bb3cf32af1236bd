/*
 * Stores each venue's counters as a RecordDao record keyed "editionId:venueId" and wraps the
 * stored JSON in AttendeeLocation on the way back. save writes the row as dirty, and findDirty
 * returns the rows that are still dirty. markSynced clears the flag by rebuilding the same key, so
 * a later save makes the row dirty again.
 */
package io.aida.carrot.dao;

import android.content.Context;

import io.aida.carrot.models.AttendeeLocation;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the beacon counters of each venue per edition. A saved row stays dirty until it is marked
 * synced.
 */
public class AttendeeLocationDao extends RecordDao {
    private static final String KIND = "location";

    public AttendeeLocationDao(Context context) {
        super(context);
    }

    public void save(int editionId, int venueId, String json) {
        try {
            JSONObject row = new JSONObject();
            row.put("edition_id", editionId);
            row.put("venue_id", venueId);
            row.put("location", new JSONObject(json));
            // The same edition and venue always give the same key, so saving again replaces the
            // row: edition 3 and venue 7 give the key "3:7".
            put(KIND, editionId, editionId + ":" + venueId, row.toString(), true);
        } catch (JSONException e) {
            // A json argument that is not a JSON object ends up here and is rethrown as an
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public AttendeeLocation find(int editionId, int venueId) {
        String json = get(KIND, editionId + ":" + venueId);
        return json == null ? null : parse(json);
    }

    public List<AttendeeLocation> findByEdition(int editionId) {
        return parseAll(list(KIND, editionId));
    }

    public List<AttendeeLocation> findDirty() {
        return parseAll(listDirty(KIND));
    }

    public void markSynced(AttendeeLocation location) {
        // getLocationId returns the venue id, so this rebuilds the key that save used.
        markClean(KIND, location.getEditionId() + ":" + location.getLocationId());
    }

    private List<AttendeeLocation> parseAll(List<String> rows) {
        List<AttendeeLocation> locations = new ArrayList<>();
        for (String json : rows) {
            locations.add(parse(json));
        }
        return locations;
    }

    private AttendeeLocation parse(String json) {
        try {
            JSONObject row = new JSONObject(json);
            return new AttendeeLocation(row.getInt("edition_id"), row.getInt("venue_id"), row.getJSONObject("location"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
