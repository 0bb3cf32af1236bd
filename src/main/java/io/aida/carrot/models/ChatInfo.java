package io.aida.carrot.models;

import io.aida.carrot.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat with a connection (or a connect request): its id, the other attendee's name and avatar
 * address (or null), and its messages when loaded. Lists show the name.
 */
public class ChatInfo {
    private final JSONObject json;

    public ChatInfo(JSONObject json) {
        this.json = json;
    }

    public int getId() {
        return json.optInt("id");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getImageUrl() {
        return JsonUtils.getString(json, "image_url");
    }

    public List<ChatMessage> getMessages() {
        List<ChatMessage> messages = new ArrayList<>();
        JSONArray array = json.optJSONArray("messages");
        for (int i = 0; array != null && i < array.length(); i++) {
            messages.add(new ChatMessage(array.optJSONObject(i)));
        }
        return messages;
    }

    @Override
    public String toString() {
        return getName();
    }
}
