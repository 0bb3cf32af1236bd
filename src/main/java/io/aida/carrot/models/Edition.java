/*
 * Wraps an edition's JSON object and reads each field on demand; nothing is cached, so every call
 * reads from the stored object again. Venue, speaker, session and helpline lists are built fresh
 * from arrays through getList, and each lookup by id scans one of those fresh lists. Every session
 * keeps a reference to this edition, so it can resolve its venue and speakers through getVenue and
 * getSpeaker. Day matching and the schedule both format and parse days as yyyy-MM-dd in the US
 * locale.
 */
package io.aida.carrot.models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * An edition's stored content: the event details, venues, speakers, the program of sessions,
 * helplines and the ids of its quizzes.
 */
public class Edition {
    /**
     * The only state of the object: every getter reads from it, so changes made to this JSONObject
     * show up in later calls.
     */
    private final JSONObject json;

    public Edition(JSONObject json) {
        this.json = json;
    }

    public int getId() {
        return json.optInt("id");
    }

    public String getName() {
        return json.optString("name");
    }

    public int getVersion() {
        return json.optInt("version");
    }

    public String getDate() {
        return json.optString("date");
    }

    public String getPlace() {
        // The null fallback makes a missing place come back as null, whereas getName and
        // getAddress return an empty string when their key is missing.
        return json.optString("place", null);
    }

    public String getLocation() {
        return json.optString("location", null);
    }

    public String getAddress() {
        return json.optString("address");
    }

    public String getDescription() {
        return json.optString("description", null);
    }

    public String getImageFileName() {
        return json.optString("image", null);
    }

    public String getOrganizerName() {
        return json.optString("organizer_name");
    }

    public String getOrganizerEmail() {
        return json.optString("organizer_email");
    }

    public String getOrganizerPhone() {
        return json.optString("organizer_phone", null);
    }

    public String getWebsiteUrl() {
        return json.optString("website_url", null);
    }

    public boolean hasLocation() {
        // Both keys must be present; a present but non-numeric value still counts, and optDouble
        // then yields NaN.
        return json.has("latitude") && json.has("longitude");
    }

    public Double getLatitude() {
        // The result is a boxed Double, so an edition without coordinates gives null instead of
        // zero.
        return hasLocation() ? json.optDouble("latitude") : null;
    }

    public Double getLongitude() {
        return hasLocation() ? json.optDouble("longitude") : null;
    }

    public List<String> getGroups() {
        List<String> groups = new ArrayList<>();
        JSONArray array = json.optJSONArray("groups");
        // A missing groups array gives an empty list, because the null check sits in the loop
        // condition.
        for (int i = 0; array != null && i < array.length(); i++) {
            groups.add(array.optString(i));
        }
        return groups;
    }

    public int[] getQuizIds() {
        JSONArray array = json.optJSONArray("quiz_ids");
        // The array is sized from quiz_ids, or to zero when that key is absent, so the loop never
        // touches a null array.
        int[] ids = new int[array == null ? 0 : array.length()];
        for (int i = 0; i < ids.length; i++) {
            // An entry that is not a number becomes 0.
            ids[i] = array.optInt(i);
        }
        return ids;
    }

    public List<JSONObject> getList(String key) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            // optJSONObject adds null for an entry that is not an object.
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    public List<Venue> getVenues() {
        List<Venue> venues = new ArrayList<>();
        for (JSONObject venue : getList("venues")) {
            venues.add(new Venue(venue));
        }
        return venues;
    }

    /**
     * The venue with the given id; an unknown id gives a venue with no address or coordinates.
     */
    public Venue getVenue(int id) {
        // Each call rebuilds the venue list, so every lookup parses the whole venues array again.
        for (Venue venue : getVenues()) {
            if (venue.getId() == id) {
                return venue;
            }
        }
        return new Venue(new JSONObject());
    }

    /**
     * The venue whose beacon has this uuid, major and minor, or null.
     */
    public Venue findVenue(String uuid, int major, int minor) {
        for (Venue venue : getVenues()) {
            // Venues without a beacon are skipped.
            Beacon beacon = venue.getBeacon();
            if (beacon != null && beacon.matches(uuid, major, minor)) {
                return venue;
            }
        }
        return null;
    }

    public List<Speaker> getSpeakers() {
        List<Speaker> speakers = new ArrayList<>();
        for (JSONObject speaker : getList("speakers")) {
            speakers.add(new Speaker(speaker));
        }
        return speakers;
    }

    public Speaker getSpeaker(String id) {
        for (Speaker speaker : getSpeakers()) {
            // The comparison is on the id string; an id that matches no speaker, including null,
            // falls through to null.
            if (speaker.getId().equals(id)) {
                return speaker;
            }
        }
        return null;
    }

    public List<Session> getSessions() {
        List<Session> sessions = new ArrayList<>();
        for (JSONObject session : getList("sessions")) {
            // Passing this lets each session resolve its venue and speakers in the same edition.
            sessions.add(new Session(session, this));
        }
        return sessions;
    }

    /**
     * The sessions on the given day for the given group; sessions without a group are for all.
     */
    public List<Session> getSessions(Date day, String group) {
        // The day becomes yyyy-MM-dd text and is compared with the session's date string, so a
        // session date written in any other form never matches.
        String dayText = dayFormat().format(day);
        List<Session> sessions = new ArrayList<>();
        for (Session session : getSessions()) {
            if (session.getDate().equals(dayText)
                    && (session.getGroup().isEmpty() || group == null || group.isEmpty() || session.getGroup().equals(group))) {
                sessions.add(session);
            }
        }
        return sessions;
    }

    public Session getSession(String id) {
        for (Session session : getSessions()) {
            if (session.getId().equals(id)) {
                return session;
            }
        }
        return null;
    }

    public Session findSession(String id) {
        // Returns the same result as getSession.
        return getSession(id);
    }

    /**
     * The program's days, from the dates of its sessions.
     */
    public Schedule getSchedule() {
        // The TreeSet drops duplicate days and keeps them in ascending order; for example, three
        // sessions on two days give two dates.
        TreeSet<Date> dates = new TreeSet<>();
        for (Session session : getSessions()) {
            try {
                dates.add(dayFormat().parse(session.getDate()));
            } catch (ParseException e) {
                // A session without a readable date is on no day of the program.
            }
        }
        return new Schedule(new ArrayList<>(dates));
    }

    public List<Helpline> getHelplines() {
        List<Helpline> helplines = new ArrayList<>();
        for (JSONObject helpline : getList("helplines")) {
            helplines.add(new Helpline(helpline));
        }
        return helplines;
    }

    private static SimpleDateFormat dayFormat() {
        // Creates a fresh formatter on each call, so no SimpleDateFormat instance is shared
        // between callers.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
