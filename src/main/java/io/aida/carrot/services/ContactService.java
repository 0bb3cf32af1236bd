/*
 * Stores contacts as JSON records of kind contact, keyed by id and filed under an event, and sends
 * them to the server. Adding or updating writes the record flagged unsent. uploadContacts later
 * sends all unsent records in one request and clears the flags only after a 200. Contacts are
 * matched by mobile number within one event, while new ids are counted across all events.
 */
package io.aida.carrot.services;

import android.content.Context;

import io.aida.carrot.dao.RecordDao;
import io.aida.carrot.models.Contact;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.HttpUtils;
import io.aida.carrot.utils.JsonUtils;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's contacts, kept per event and unsent until the server has them.
 */
public class ContactService {
    private static final String KIND = "contact";
    private final Context context;
    private final RecordDao store;

    public ContactService(Context context) {
        this.context = context;
        this.store = new RecordDao(context);
    }

    public List<Contact> getContacts(int eventId) {
        List<Contact> contacts = new ArrayList<>();
        for (String json : store.list(KIND, eventId)) {
            contacts.add(new Contact(JsonUtils.parse(json)));
        }
        return contacts;
    }

    /**
     * The contact with this id, or null.
     */
    public Contact getContact(int id) {
        // Ids are kept as text keys, so the int is turned into its decimal string.
        String json = store.get(KIND, String.valueOf(id));
        return json == null ? null : new Contact(JsonUtils.parse(json));
    }

    /**
     * Adds a contact, or updates the contact with the same mobile number. Returns 0 when a
     * contact was added and 1 when one was updated.
     */
    public int addContact(String name, String email, String designation, String organization, String title,
                          String mobile, String phone, String address, String website, String facebook, int eventId) {
        for (Contact contact : getContacts(eventId)) {
            // The first contact of this event with an equal mobile is rewritten in place and keeps
            // its id; the same number under another event adds a new contact.
            if (contact.getMobile().equals(mobile)) {
                updateContact(contact.getId(), name, email, designation, organization, title, mobile, phone, address,
                        website, facebook, eventId);
                return 1;
            }
        }
        // The new id is one more than the largest id of any event's contact, starting at 1: stored
        // ids 2 and 5 give max(1,3)=3 then max(3,6)=6; no contacts give 1.
        int id = 1;
        for (String json : store.listAll(KIND)) {
            id = Math.max(id, JsonUtils.parse(json).optInt("id") + 1);
        }
        updateContact(id, name, email, designation, organization, title, mobile, phone, address, website, facebook,
                eventId);
        return 0;
    }

    public void updateContact(int id, String name, String email, String designation, String organization, String title,
                              String mobile, String phone, String address, String website, String facebook, int eventId) {
        // A whole new record replaces the old one, so every field is rewritten; with org.json a
        // null argument leaves that key out.
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("name", name);
            json.put("email", email);
            json.put("designation", designation);
            json.put("organization", organization);
            json.put("title", title);
            json.put("mobile", mobile);
            json.put("phone", phone);
            json.put("address", address);
            json.put("website", website);
            json.put("facebook", facebook);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The true flag marks the record unsent, which is what uploadContacts picks up through
        // listDirty.
        store.put(KIND, eventId, String.valueOf(id), json.toString(), true);
    }

    /**
     * Sends every unsent contact in one request, signed with the session token; a 200 marks them
     * all sent.
     */
    public void uploadContacts(String token, int editionId) {
        List<String> dirty = store.listDirty(KIND);
        // Without a token or with nothing unsent, no request is made.
        if (token == null || dirty.isEmpty()) {
            return;
        }
        JSONArray contacts = new JSONArray();
        for (String json : dirty) {
            contacts.put(JsonUtils.parse(json));
        }
        JSONObject body = new JSONObject();
        try {
            body.put("contacts", contacts);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The event id comes from stored app state, while the edition is the argument.
        String url = ActivityUtils.getServerUrl(context) + String.format("/events/%s/editions/%s/contacts.json",
                ActivityUtils.getEventId(context), editionId);
        // The token is passed as given, not in the A:token:user form that the other services
        // build.
        HttpResponse response = HttpUtils.post(url, body.toString(), token);
        if (response != null && response.getStatusLine().getStatusCode() == 200) {
            for (int i = 0; i < contacts.length(); i++) {
                // Each sent record is cleared by the id read back from its JSON; any other outcome
                // leaves them all unsent for the next call.
                store.markClean(KIND, contacts.optJSONObject(i).optString("id"));
            }
        }
    }
}
