/*
 * Reads a chat message's fields from its JSON on each call. Absent keys get the optInt and
 * optString defaults, and the time is left to JsonUtils.getDate.
 */
package io.aida.carrot.models;

import io.aida.carrot.utils.JsonUtils;

import org.json.JSONObject;

import java.util.Date;

/**
 * A chat message: its sender's attendee id, text and time.
 */
public class ChatMessage {
    private final JSONObject json;

    public ChatMessage(JSONObject json) {
        this.json = json;
    }

    public int getUserId() {
        return json.optInt("user_id");
    }

    public String getText() {
        return json.optString("text");
    }

    public Date getTime() {
        return JsonUtils.getDate(json, "time");
    }
}
