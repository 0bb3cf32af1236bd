package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * A notification the organisers sent for an edition.
 */
public class Notification extends NotificationItem {

    public Notification(JSONObject json) {
        super(json);
    }
}
