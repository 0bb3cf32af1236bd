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

/**
 * Creates and reads per-item topics on the server. Fetched results are cached locally.
 */
public class TopicService
{
  private final TopicDao topicDao;
  private final Context context;
  
  public TopicService(Context paramContext)
  {
    this.context = paramContext;
    this.topicDao = new TopicDao(paramContext);
  }
  
  /**
   * Returns false when there is no response or the status is anything but 200. A JSON failure is
   * rethrown unchecked.
   */
  public boolean createTopic(String paramString1, String paramString2, int paramInt1, int paramInt2, String paramString3, String paramString4)
  {
    boolean bool = true;
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("title", paramString4);
    }
    catch (JSONException localJSONException)
    {
      throw new RuntimeException(localJSONException);
    }
    String str = ActivityUtils.getServerUrl(this.context) + String.format("/events/%s/editions/%s/items/%s/topics.json", new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), paramString3 });
    Log.d("AddTopicToSession", "Creating topic : " + str);
    HttpResponse localHttpResponse = HttpUtils.post(str, localJSONObject.toString(), "A:" + paramString1 + ":" + paramString2);
    if ((localHttpResponse == null) || (localHttpResponse.getStatusLine().getStatusCode() != 200)) {
      bool = false;
    }
    return bool;
  }
  
  /**
   * Returns null on a failed request or an IOException while reading the body. On 200 the body is
   * stored and the stored list is returned.
   */
  public TopicList getTopics(String paramString1, String paramString2, int paramInt1, int paramInt2, String paramString3)
  {
    TopicList localTopicList = null;
    String str = ActivityUtils.getServerUrl(this.context) + String.format("/events/%s/editions/%s/items/%s/topics.json", new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), paramString3 });
    Log.d("GetTopicsForSession", "Getting topics : " + str);
    HttpResponse localHttpResponse = HttpUtils.get(str, "A:" + paramString1 + ":" + paramString2, null);
    if ((localHttpResponse != null) && (localHttpResponse.getStatusLine().getStatusCode() == 200))
    {
      try
      {
        localTopicList = loadTopic(paramInt2, paramString3, EntityUtils.toString(localHttpResponse.getEntity(), "UTF-8"));
      }
      catch (IOException localIOException)
      {
        Log.e("TopicService", "IO Error", localIOException);
      }
    }
    else
    {
      Log.d("AddTopicToSession", "Error getting topics for Item : " + str);
    }
    return localTopicList;
  }
  
  /**
   * Saves the raw JSON under paramInt and paramString1 inside a transaction. endTransaction runs
   * even if save throws.
   */
  private TopicList loadTopic(int paramInt, String paramString1, String paramString2)
  {
    TopicList localTopicList;
    try
    {
      this.topicDao.beginTransaction();
      localTopicList = this.topicDao.save(paramInt, paramString1, paramString2);
      this.topicDao.setTransactionSuccessful();
    }
    finally
    {
      this.topicDao.endTransaction();
    }
    return localTopicList;
  }
  
  /**
   * Reads only the local cache and never returns null; an empty TopicList stands in when nothing
   * is stored.
   */
  public TopicList getTopic(int paramInt, String paramString)
  {
    TopicList localTopicList = this.topicDao.find(paramInt, paramString);
    if (localTopicList == null) {
      localTopicList = new TopicList();
    }
    return localTopicList;
  }
}
