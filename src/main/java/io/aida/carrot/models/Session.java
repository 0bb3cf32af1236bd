/*
 * Wraps a session's JSON and resolves its references through the owning edition: venue_id becomes
 * a Venue through getVenue, and each speaker id becomes a Speaker through getSpeaker. Nested
 * sessions get the same edition, so the parts of a block resolve venues and speakers the same way.
 * Every getter reads the JSON again, and getSpeakers and hasDetails rebuild the edition's speaker
 * list on each call.
 */
package io.aida.carrot.models;

import io.aida.carrot.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A session of an edition's program, with its venue and speakers taken from the edition.
 */
public class Session {
    private final JSONObject json;
    private final Edition edition;

    public Session(JSONObject json, Edition edition) {
        this.json = json;
        this.edition = edition;
    }

    public String getId() {
        return json.optString("id");
    }

    public String getItemId() {
        return getId();
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getTiming() {
        return json.optString("timing");
    }

    /**
     * The day of the session as yyyy-MM-dd.
     */
    public String getDate() {
        return json.optString("date");
    }

    public Date getStart() {
        return JsonUtils.getDate(json, "start");
    }

    public String getGroup() {
        return json.optString("group");
    }

    public Venue getVenue() {
        // A missing venue_id reads as 0, and an id with no matching venue gives the empty venue
        // from getVenue rather than null.
        return edition.getVenue(json.optInt("venue_id"));
    }

    public String getImageName() {
        return json.optString("image", null);
    }

    public boolean hasDescription() {
        // optString without a fallback returns an empty string, so a missing description counts as
        // no description.
        return !getDescription().isEmpty();
    }

    public String getDescription() {
        return json.optString("description");
    }

    public boolean hasDetails() {
        return hasDescription() || !getSpeakers().isEmpty();
    }

    public List<Speaker> getSpeakers() {
        List<Speaker> speakers = new ArrayList<>();
        JSONArray ids = json.optJSONArray("speakers");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            // Ids that match no speaker are dropped, so the result can be shorter than the id
            // array; each lookup scans the edition's speakers again.
            Speaker speaker = edition.getSpeaker(ids.optString(i));
            if (speaker != null) {
                speakers.add(speaker);
            }
        }
        return speakers;
    }

    /**
     * The parts of a session that is a block of shorter ones.
     */
    public List<Session> getSessions() {
        List<Session> sessions = new ArrayList<>();
        JSONArray array = json.optJSONArray("sessions");
        for (int i = 0; array != null && i < array.length(); i++) {
            // Each part gets the same edition, so its venue and speakers come from the same data.
            sessions.add(new Session(array.optJSONObject(i), edition));
        }
        return sessions;
    }
}
