package io.aida.carrot.data;

import android.content.Context;
import android.util.Log;

import io.aida.carrot.dao.RecordDao;
import io.aida.carrot.models.Edition;
import io.aida.carrot.models.EditionList;
import io.aida.carrot.models.EditionUpdate;
import io.aida.carrot.models.Notification;
import io.aida.carrot.models.NotificationList;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.HttpClient;
import io.aida.carrot.utils.HttpUtils;
import io.aida.carrot.utils.JsonUtils;
import io.aida.carrot.utils.ResultCallback;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Downloads and stores an event with its editions, and reads them back.
 */
public class EditionRepository {
    private final Context context;
    private final RecordDao store;
    private final HttpClient httpClient;

    public EditionRepository(Context context) {
        this(context, true);
    }

    public EditionRepository(Context context, boolean cacheEnabled) {
        this.context = context;
        this.store = new RecordDao(context);
        this.httpClient = new HttpClient(cacheEnabled);
    }

    /**
     * Downloads the event's list of editions and stores it; false when it could not be had.
     */
    public boolean downloadEvent(int eventId) {
        String json = download(String.format("/events/%s.json", eventId));
        if (json != null) {
            store.put("event", eventId, String.valueOf(eventId), json, false);
        }
        return json != null;
    }

    /**
     * Downloads one edition's content and stores it; false when it could not be had.
     */
    public boolean downloadEdition(int eventId, int editionId) {
        String json = download(String.format("/events/%s/editions/%s.json", eventId, editionId));
        if (json != null) {
            store.put("edition", editionId, String.valueOf(editionId), json, false);
        }
        return json != null;
    }

    /**
     * Asks the server for the current versions of the event's editions.
     */
    public void fetchEdition(int editionId, ResultCallback<EditionUpdate> callback) {
        String url = ActivityUtils.getServerUrl(context) + String.format("/events/%s/editions/%s/updates.json",
                ActivityUtils.getEventId(context), editionId);
        httpClient.get(context, url, null, null, new EditionUpdateHandler(callback));
    }

    /**
     * The stored edition, or null.
     */
    public Edition getEdition(int editionId) {
        JSONObject json = read("edition", editionId);
        return json == null ? null : new Edition(json);
    }

    /**
     * The stored edition; an edition not stored has no content.
     */
    public Edition getItem(int editionId) {
        Edition edition = getEdition(editionId);
        return edition == null ? new Edition(new JSONObject()) : edition;
    }

    /**
     * The stored editions of the event, or null.
     */
    public EditionList getEditionList(int eventId) {
        JSONObject json = read("event", eventId);
        return json == null ? null : new EditionList(json);
    }

    /**
     * The stored editions of the event; none when the event is not stored.
     */
    public EditionList findEvent(int eventId) {
        EditionList list = getEditionList(eventId);
        return list == null ? new EditionList(new JSONObject()) : list;
    }

    /**
     * The notifications of the stored edition, or null when it is not stored.
     */
    public NotificationList getNotifications(int editionId) {
        Edition edition = getEdition(editionId);
        if (edition == null) {
            return null;
        }
        NotificationList notifications = new NotificationList();
        for (JSONObject notification : edition.getList("notifications")) {
            notifications.add(new Notification(notification));
        }
        return notifications;
    }

    private JSONObject read(String kind, int id) {
        String json = store.get(kind, String.valueOf(id));
        return json == null ? null : JsonUtils.parse(json);
    }

    private String download(String path) {
        String url = ActivityUtils.getServerUrl(context) + path;
        HttpResponse response = HttpUtils.get(url, null, null);
        if (response == null || response.getStatusLine().getStatusCode() != 200) {
            Log.d("EditionRepository", "Error downloading : " + url);
            return null;
        }
        try {
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
