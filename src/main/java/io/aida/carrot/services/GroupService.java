package io.aida.carrot.services;

import android.content.Context;

import io.aida.carrot.dao.RecordDao;
import io.aida.carrot.models.Device;
import io.aida.carrot.models.Group;
import io.aida.carrot.models.UserProfile;
import io.aida.carrot.models.UserSettings;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.HttpUtils;
import io.aida.carrot.utils.JsonUtils;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The attendees, groups and settings the server sent at sign-in, and the user's session ratings
 * until the server has them.
 */
public class GroupService {
    private static final String ATTENDEE = "attendee";
    private static final String GROUP = "group";
    private static final String RATING = "rating";
    private final Context context;
    private final RecordDao store;

    public GroupService(Context context) {
        this.context = context;
        this.store = new RecordDao(context);
    }

    /**
     * Keeps a signed-in attendee with their group.
     */
    public void saveAttendee(JSONObject attendee) {
        store.put(ATTENDEE, -1, attendee.optString("id"), attendee.toString(), false);
        JSONObject group = attendee.optJSONObject("group");
        if (group != null) {
            store.put(GROUP, -1, group.optString("id"), group.toString(), false);
        }
    }

    /**
     * The signed-in user's settings on this device.
     */
    public Device forDevice(String sessionToken) {
        JSONObject attendee = read(ATTENDEE, ActivityUtils.getUserId(context));
        return new Device(new UserSettings(attendee.optJSONObject("settings")));
    }

    /**
     * The group with this id; a user id gives that user's group; an unknown id gives a group with
     * no name and no filter.
     */
    public Group getGroup(String id) {
        JSONObject group = read(GROUP, id);
        JSONObject usersGroup = read(ATTENDEE, id).optJSONObject("group");
        return new Group(group.length() == 0 && usersGroup != null ? usersGroup : group);
    }

    public UserProfile getUserProfile(String userId) {
        return new UserProfile(read(ATTENDEE, userId));
    }

    /**
     * Keeps the user's rating of a session, unsent.
     */
    public void saveRating(int editionId, String itemId, float rating) {
        JSONObject json = new JSONObject();
        try {
            json.put("item_id", itemId);
            json.put("edition_id", editionId);
            json.put("rating", rating);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        store.put(RATING, editionId, itemId, json.toString(), true);
    }

    /**
     * The user's rating of a session, 0 when not rated.
     */
    public float getRating(String itemId) {
        return (float) read(RATING, itemId).optDouble("rating", 0);
    }

    /**
     * Sends the edition's unsent ratings with the device identity; only a 200 marks one sent.
     */
    public void uploadRatings(String token, String userId, int editionId, int eventId, String deviceIdentity) {
        if (token == null) {
            return;
        }
        for (String json : store.listDirty(RATING, editionId)) {
            JSONObject rating = JsonUtils.parse(json);
            String itemId = rating.optString("item_id");
            String url = ActivityUtils.getServerUrl(context) + String.format("/events/%s/editions/%s/items/%s/ratings.json",
                    eventId, editionId, itemId);
            try {
                rating.put("device_identity", deviceIdentity);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            HttpResponse response = HttpUtils.post(url, rating.toString(), "A:" + token + ":" + userId);
            if (response != null && response.getStatusLine().getStatusCode() == 200) {
                store.markClean(RATING, itemId);
            }
        }
    }

    private JSONObject read(String kind, String key) {
        String json = key == null ? null : store.get(kind, key);
        return json == null ? new JSONObject() : JsonUtils.parse(json);
    }
}
