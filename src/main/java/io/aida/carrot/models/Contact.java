/*
 * Wraps a contact's JSON and reads each field on demand, with optString and optInt defaults when a
 * key is absent. Ordering and display both use the name, so a sorted list reads alphabetically.
 */
package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * A person the user keeps in their contacts; contacts sort and show by name.
 */
public class Contact implements Comparable<Contact> {
    private final JSONObject json;

    public Contact(JSONObject json) {
        this.json = json;
    }

    public int getId() {
        return json.optInt("id");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getEmail() {
        return json.optString("email");
    }

    public String getDesignation() {
        return json.optString("designation");
    }

    public String getOrganization() {
        return json.optString("organization");
    }

    public String getMobile() {
        return json.optString("mobile");
    }

    public String getPhone() {
        return json.optString("phone");
    }

    public String getAddress() {
        return json.optString("address");
    }

    public String getWebsite() {
        return json.optString("website");
    }

    public String getFacebook() {
        return json.optString("facebook");
    }

    @Override
    public int compareTo(Contact other) {
        // Letter case is ignored, so "alice" sorts before "Bob". Two contacts whose names differ
        // only in case compare as 0 even though they are different objects.
        return getName().compareToIgnoreCase(other.getName());
    }

    @Override
    public String toString() {
        return getName();
    }
}
