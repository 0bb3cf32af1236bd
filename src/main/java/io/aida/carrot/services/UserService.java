/*
 * Sends account changes for the signed-in attendee to the server, each signed with an
 * "A:token:userId" string. sendFacebookConnect takes the token and id as arguments, while logout
 * and saveProfile read them from the stored login. saveProfile merges the new fields into the
 * locally stored profile and saves it before posting. logout clears the stored login
 * unconditionally once the sign-out post has been handed to the client.
 */
package io.aida.carrot.services;

import android.content.Context;

import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.HttpClient;
import io.aida.carrot.utils.JsonResponseHandler;
import io.aida.carrot.utils.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in attendee's account on the server: profile changes, the Facebook link and logout.
 */
public class UserService {
    private final Context context;
    private final HttpClient httpClient = new HttpClient(false);

    public UserService(Context context) {
        this.context = context;
    }

    /**
     * Links the user's Facebook identity; the callback gets whether the server accepted it.
     */
    public void sendFacebookConnect(String authToken, String userId, int editionId, int eventId, String email,
                                    String firstName, String middleName, String lastName, String facebookId,
                                    ResultCallback<Boolean> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("email", email);
            body.put("first_name", firstName);
            body.put("middle_name", middleName);
            body.put("last_name", lastName);
            body.put("facebook_id", facebookId);
            // account_id carries the event id, the same value that appears in the URL.
            body.put("account_id", eventId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        String url = ActivityUtils.getServerUrl(context) + String.format(
                "/events/%s/editions/%s/attendees/%s/facebook_connect.json", eventId, editionId, userId);
        httpClient.postJson(context, url, "A:" + authToken + ":" + userId, null, body.toString(),
                new AddPostCallback(null, callback));
    }

    /**
     * Ends the session on the server and forgets the login on this device.
     */
    public void logout() {
        String url = ActivityUtils.getServerUrl(context) + "/attendees/sign_out.json";
        // The token and user id are read here, before clearLogin runs below; after that call both
        // would be null.
        httpClient.postJson(context, url, "A:" + ActivityUtils.getSessionToken(context) + ":" + ActivityUtils.getUserId(context),
                null, "{}", new JsonResponseHandler());
        // This runs whatever the server replies, so the device forgets the login even if sign-out
        // never reaches the server.
        ActivityUtils.clearLogin(context);
    }

    /**
     * Sends the user's profile and keeps it as the stored profile; fields passed empty are sent
     * blank.
     */
    public void saveProfile(String id, String name, String email, String designation, String organization,
                            String department, String mobile, String phone, String address, String website,
                            String facebook, String twitter, String linkedIn, String city, String country) {
        String userId = ActivityUtils.getUserId(context);
        GroupService groupService = new GroupService(context);
        JSONObject profile = new JSONObject();
        try {
            // The profile starts from a copy of the stored profile, made by re-parsing its string
            // form. Fields outside the keys below are therefore kept and sent.
            profile = new JSONObject(groupService.getUserProfile(userId).toString());
            // keys and values are parallel arrays: keys[i] receives values[i], so both must keep
            // the same order and length. The linkedIn argument is stored under the lowercase key
            // linkedin.
            String[] keys = {"name", "email", "designation", "organization", "department", "mobile", "phone", "address",
                    "website", "facebook", "twitter", "linkedin", "city", "country"};
            String[] values = {name, email, designation, organization, department, mobile, phone, address, website,
                    facebook, twitter, linkedIn, city, country};
            for (int i = 0; i < keys.length; i++) {
                // A null argument removes that key from the profile, because JSONObject.put with
                // null deletes the entry. An empty string is kept and sent blank.
                profile.put(keys[i], values[i]);
            }
            // The stored login's user id overwrites whatever id the stored profile held.
            profile.put("id", userId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The profile is saved locally before the post, so the local profile shows the change even
        // if the upload fails.
        groupService.saveAttendee(profile);
        String url = ActivityUtils.getServerUrl(context) + String.format("/events/%s/attendees/%s/profile.json",
                ActivityUtils.getEventId(context), userId);
        httpClient.postJson(context, url, "A:" + ActivityUtils.getSessionToken(context) + ":" + userId, null,
                profile.toString(), new JsonResponseHandler());
    }
}
