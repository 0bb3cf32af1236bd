/*
 * Copies a helpline's name, title and phone out of JSON at construction, so the object holds only
 * strings and can be serialized. Helplines are ordered by name, ignoring case.
 */
package io.aida.carrot.models;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A help desk an attendee can call; helplines sort by name.
 */
public class Helpline implements Serializable, Comparable<Helpline> {
    private final String name;
    private final String title;
    private final String mobilePhone;

    public Helpline(JSONObject json) {
        name = json.optString("name");
        title = json.optString("title");
        mobilePhone = json.optString("mobile_phone");
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    @Override
    public int compareTo(Helpline other) {
        // For example, "Medical" sorts before "security" because case is ignored.
        return name.compareToIgnoreCase(other.name);
    }
}
