/*
 * Builds paths under the server URL and sends them through call with a credential made of the
 * session token and user id. It then turns a 200 body into chat models. call returns the body or
 * null, and object and getConnections turn null or unparsable text into null or an empty list.
 */
package io.aida.carrot.services;

import android.content.Context;

import io.aida.carrot.models.ChatInfo;
import io.aida.carrot.models.ChatMessage;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.HttpUtils;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in attendee's connections, connect requests and chats on the server. The calls
 * block; without an answer of 200 they give null, or an empty list.
 */
public class ConnectService {
    private final Context context;

    public ConnectService(Context context) {
        this.context = context;
    }

    /**
     * The chats of the user's "connections" or "connect_requests".
     */
    public List<ChatInfo> getConnections(String kind) {
        // kind fills the last path segment: for event 3, user u1 and kind connections the path is
        // /events/3/attendees/u1/connections.json.
        String answer = call(String.format("/events/%s/attendees/%s/%s.json", ActivityUtils.getEventId(context),
                ActivityUtils.getUserId(context), kind), null);
        List<ChatInfo> chats = new ArrayList<>();
        try {
            // A null answer parses as an empty array, giving an empty list.
            JSONArray array = new JSONArray(answer == null ? "[]" : answer);
            for (int i = 0; i < array.length(); i++) {
                chats.add(new ChatInfo(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // One malformed element drops the chats already read, so the result is all or nothing.
            chats.clear();
        }
        return chats;
    }

    public ChatInfo getChat(int chatId) {
        JSONObject answer = object(call("/chats/" + chatId + ".json", null));
        return answer == null ? null : new ChatInfo(answer);
    }

    public ChatMessage sendMessage(int chatId, String text) {
        JSONObject answer = object(call("/chats/" + chatId + "/messages.json",
                "{\"text\":" + JSONObject.quote(text) + "}"));
        return answer == null ? null : new ChatMessage(answer);
    }

    private String call(String path, String body) {
        // The credential is the text A: followed by the token, a colon and the user id.
        HttpResponse response = HttpUtils.execute(ActivityUtils.getServerUrl(context) + path,
                "A:" + ActivityUtils.getSessionToken(context) + ":" + ActivityUtils.getUserId(context), body);
        try {
            // No response or any status other than 200 reads as null; a 200 body is decoded as
            // UTF-8.
            return response == null || response.getStatusLine().getStatusCode() != 200 ? null
                    : EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    private static JSONObject object(String json) {
        try {
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
