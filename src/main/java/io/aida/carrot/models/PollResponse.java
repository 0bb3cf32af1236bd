/*
 * Stores a user's poll answer as one JSON object. The object is either built from user id, poll
 * id, count and an option-id array, or wrapped around received JSON. The getters read from that
 * object, and toString gives its JSON text.
 */
package io.aida.carrot.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's answer to a poll: the chosen option ids and how many were chosen.
 */
public class PollResponse {
    private final JSONObject json;

    public PollResponse(String userId, int pollId, int count, JSONArray optionIds) {
        json = new JSONObject();
        try {
            json.put("user_id", userId);
            json.put("poll_id", pollId);
            json.put("count", count);
            json.put("option_ids", optionIds);
        } catch (JSONException e) {
            // The checked JSONException from put is rethrown unchecked, so the constructor
            // declares no throws clause.
            throw new RuntimeException(e);
        }
    }

    public PollResponse(JSONObject json) {
        this.json = json;
    }

    public String getUserId() {
        return json.optString("user_id");
    }

    public int getPollId() {
        return json.optInt("poll_id");
    }

    /**
     * Returns the stored array itself, or null when option_ids is missing.
     */
    public JSONArray getOptionIdsJson() {
        return json.optJSONArray("option_ids");
    }

    public List<Integer> getOptionIds() {
        List<Integer> ids = new ArrayList<>();
        JSONArray array = getOptionIdsJson();
        for (int i = 0; array != null && i < array.length(); i++) {
            // Non-numeric entries become 0.
            ids.add(array.optInt(i));
        }
        return ids;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
