/*
 * Creates and fetches topics for an item of an edition over HTTP and caches fetched topic lists in
 * a local store keyed by edition id and item id. Both network calls build the same topics.json URL
 * and authenticate with A:token:userId. getTopics writes the fetched body through loadTopic, and
 * getTopic later reads that cache without touching the network.
 */
package io.aida.carrot.services;

import android.content.Context;
import android.util.Log;

import io.aida.carrot.dao.TopicDao;
import io.aida.carrot.models.TopicList;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.HttpUtils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicService
{
  private final TopicDao topicDao;
  private final Context context;
  
  public TopicService(Context context)
  {
    this.context = context;
    this.topicDao = new TopicDao(context);
  }
  
  public boolean createTopic(String token, String userId, int eventId, int editionId, String itemId, String title)
  {
    boolean success = true;
    JSONObject body = new JSONObject();
    try
    {
      body.put("title", title);
    }
    catch (JSONException e)
    {
      throw new RuntimeException(e);
    }
    String url = ActivityUtils.getServerUrl(this.context) + String.format("/events/%s/editions/%s/items/%s/topics.json", eventId, editionId, itemId);
    Log.d("AddTopicToSession", "Creating topic : " + url);
    HttpResponse response = HttpUtils.post(url, body.toString(), "A:" + token + ":" + userId);
    // A missing response or any status other than 200 reports failure, and the body of a
    // successful reply is not read.
    if ((response == null) || (response.getStatusLine().getStatusCode() != 200)) {
      success = false;
    }
    return success;
  }
  
  public TopicList getTopics(String token, String userId, int eventId, int editionId, String itemId)
  {
    TopicList topics = null;
    String url = ActivityUtils.getServerUrl(this.context) + String.format("/events/%s/editions/%s/items/%s/topics.json", eventId, editionId, itemId);
    Log.d("GetTopicsForSession", "Getting topics : " + url);
    HttpResponse response = HttpUtils.get(url, "A:" + token + ":" + userId, null);
    if ((response != null) && (response.getStatusLine().getStatusCode() == 200))
    {
      try
      {
        topics = loadTopic(editionId, itemId, EntityUtils.toString(response.getEntity(), "UTF-8"));
      }
      catch (IOException e)
      {
        Log.e("TopicService", "IO Error", e);
      }
    }
    else
    {
      Log.d("AddTopicToSession", "Error getting topics for Item : " + url);
    }
    // Returns null when the request fails, when the status is not 200 or when reading the body
    // throws, unlike getTopic, which returns an empty list.
    return topics;
  }
  
  /**
   * Saves the raw JSON under editionId and itemId inside a transaction. endTransaction runs
   * even if save throws.
   */
  private TopicList loadTopic(int editionId, String itemId, String json)
  {
    TopicList topics;
    try
    {
      this.topicDao.beginTransaction();
      topics = this.topicDao.save(editionId, itemId, json);
      this.topicDao.setTransactionSuccessful();
    }
    finally
    {
      this.topicDao.endTransaction();
    }
    return topics;
  }
  
  public TopicList getTopic(int editionId, String itemId)
  {
    TopicList topics = this.topicDao.find(editionId, itemId);
    // When nothing is cached an empty TopicList is returned, so callers never get null here.
    if (topics == null) {
      topics = new TopicList();
    }
    return topics;
  }
}
