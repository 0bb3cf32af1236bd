/*
 * Reads a notification's title, message and creation time from its JSON on each call; subclasses
 * reach the same object through the protected field.
 */
package io.aida.carrot.models;

import io.aida.carrot.utils.JsonUtils;

import org.json.JSONObject;

import java.util.Date;

/**
 * A row of the notifications list: title, message and time.
 */
public class NotificationItem {
    protected final JSONObject json;

    public NotificationItem(JSONObject json) {
        this.json = json;
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getMessage() {
        return json.optString("message");
    }

    public Date getTime() {
        // The created_at value is turned into a Date by JsonUtils.getDate.
        return JsonUtils.getDate(json, "created_at");
    }
}
