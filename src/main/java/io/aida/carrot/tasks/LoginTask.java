/*
 * Template for the sign-in tasks: subclasses supply the path and the JSON body, and doInBackground
 * posts them without auth under /events/{event}/editions/{edition}. Every outcome becomes a
 * String, null for success and otherwise a message, which onPostExecute hands to the listener. A
 * successful reply must carry token and attendee.id. These are saved as the login before the
 * attendee is stored.
 */
package io.aida.carrot.tasks;

import android.content.Context;
import android.os.AsyncTask;

import io.aida.carrot.services.GroupService;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.HttpUtils;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Signs the attendee in to the current edition of the configured event. On success
 * the login record and the attendee are stored; the listener then hears the outcome.
 */
abstract class LoginTask extends AsyncTask<Object, Void, String> {
    private final int editionId;
    private final Context context;
    private final LoginResultListener listener;

    LoginTask(int editionId, Context context, LoginResultListener listener) {
        this.editionId = editionId;
        // The application context is kept so the task holds no activity that may be gone by the
        // time it finishes.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * The path after /events/{event}/editions/{edition}.
     */
    abstract String getPath();

    abstract JSONObject getBody() throws JSONException;

    @Override
    protected String doInBackground(Object... params) {
        String url = ActivityUtils.getServerUrl(context) + String.format("/events/%s/editions/%s",
                ActivityUtils.getEventId(context), editionId) + getPath();
        try {
            HttpResponse response = HttpUtils.post(url, getBody().toString(), null);
            if (response == null) {
                return "Could not reach the server, please check your connection";
            }
            // The body is parsed before the status check, so a non-200 reply without a JSON body
            // ends in the catch as "Sign in failed".
            JSONObject answer = new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
            if (response.getStatusLine().getStatusCode() != 200) {
                return answer.optString("error", "Sign in failed");
            }
            JSONObject attendee = answer.getJSONObject("attendee");
            // The group is optional; without one, the stored group id is null.
            JSONObject group = attendee.optJSONObject("group");
            ActivityUtils.saveLogin(context, answer.getString("token"), attendee.getString("id"),
                    group == null ? null : group.optString("id"));
            new GroupService(context).saveAttendee(attendee);
            return null;
        } catch (JSONException | IOException e) {
            return "Sign in failed";
        }
    }

    @Override
    protected void onPostExecute(String error) {
        listener.onLoginResult(error == null, error == null ? "Signed in" : error);
    }
}
