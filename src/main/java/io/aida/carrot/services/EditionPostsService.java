/*
 * Creates posts on the server and fetches, stores and reads back the posts of one edition. Fetched
 * JSON is parsed and saved by PostDatabase in one transaction. Posts from the network or the
 * database both pass through buildPostList, which applies the current user's settings from
 * GroupService and wraps them in a PostList. Reads block on HttpUtils.execute, while post creation
 * goes through HttpClient and reports through AddPostCallback.
 */
package io.aida.carrot.services;

import android.content.Context;
import android.util.Log;

import io.aida.carrot.models.EditionPostList;
import io.aida.carrot.models.Post;
import io.aida.carrot.models.PostList;
import io.aida.carrot.models.UserSettings;
import io.aida.carrot.dao.PostDatabase;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.HttpClient;
import io.aida.carrot.utils.HttpUtils;
import io.aida.carrot.utils.ResultCallback;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class EditionPostsService {

    private final HttpClient httpClient;
    private PostDatabase database;
    private GroupService groupService;
    private Context context;

    public EditionPostsService(Context context, boolean cacheEnabled) {
        this.context = context;
        this.httpClient = new HttpClient(cacheEnabled);
        database = new PostDatabase(context);
        groupService = new GroupService(context);
    }

    /**
     * Sends the content as the "text" field of a JSON body to the edition's posts endpoint. The
     * callback gets true only for a 200 response.
     */
    public void addPost(final String token, final String attendeeId, final int eventId,
                        final int editionId, String content, final ResultCallback<Boolean> callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("text", content);
        } catch (JSONException e) {
            // This won't happen
            throw new RuntimeException(e);
        }

        String url = ActivityUtils.getServerUrl(context) + String.format("/events/%s/editions/%s/posts.json", eventId, editionId);
        Log.d("AddPostToEdition", "Creating post : " + url);
        // The authorization value joins token and attendee id. With token "abc" and attendee "7"
        // it is A:abc:7.
        this.httpClient.postJson(context, url, "A:" + token + ":" + attendeeId, null, payload.toString(), new AddPostCallback(this, callback));
    }

    /**
     * Returns null when no response arrives, the status is not 200, or the body cannot be read.
     * Otherwise the posts are stored before they are returned, so a later loadPostsFromDatabase
     * sees them.
     */
    public PostList fetchPostsForEdition(int eventId, int editionId) {
        String url = ActivityUtils.getServerUrl(context) + String.format("/events/%s/editions/%s/posts.json", eventId, editionId);
        Log.d("GetPostsForEdition", "Getting posts : " + url);
        HttpResponse response = HttpUtils.execute(url, null, null);
        if (response != null && response.getStatusLine().getStatusCode() == 200) {
            try {
                return buildPostList(storePosts(editionId, EntityUtils.toString(response.getEntity(), "UTF-8")));
            } catch (IOException e) {
                // An unreadable response is treated like a failed request
            }
        } else {
            Log.d("AddPostToSession", "Error getting posts for edition : " + url);
        }
        return null;
    }

    public EditionPostList getPosts(int editionId) {
        return loadPostsFromDatabase(editionId);
    }

    public PostList loadPostsFromDatabase(int editionId) {
        return buildPostList(database.getPosts(editionId));
    }

    /**
     * Parsing and saving share one transaction. If parsePosts throws, setTransactionSuccessful is
     * skipped and the endTransaction in finally still runs.
     */
    private List<Post> storePosts(int editionId, String json) {
        try {
            database.beginTransaction();
            List<Post> posts = database.parsePosts(editionId, json);
            database.setTransactionSuccessful();
            return posts;
        }
        finally {
            database.endTransaction();
        }
    }

    private PostList buildPostList(List<Post> posts) {
        String token = ActivityUtils.getSessionToken(context);
        // Without a session token, default UserSettings are used and no group lookup is made.
        UserSettings userSettings = token == null ? new UserSettings() :
                groupService.forDevice(token).getUserSettings();
        return new PostList(UserSettings.applySettings(posts, userSettings));
    }
}
