/*
 * Uploads and downloads user images for an edition, caches downloaded JSON in a local store keyed
 * by edition id, and runs a content filter over every list it hands out. Downloads go through
 * UserImagesCallback, which stores the result with loadUserImage and filters it with
 * filterUserImages. Uploads report only success through ImageUploadCallback. The filter depends on
 * the logged-in user's group.
 */
package io.aida.carrot.services;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.ion.Ion;

import io.aida.carrot.dao.UserImageDao;
import io.aida.carrot.models.ContentFilter;
import io.aida.carrot.models.UserImage;
import io.aida.carrot.models.UserImageList;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.ListCallback;
import io.aida.carrot.utils.ResultCallback;

import java.io.File;
import java.util.List;

public class UserImageService
{
  private Context context;
  private final UserImageDao imageDao;
  private GroupService groupService;
  
  /**
   * Lets UserImagesCallback apply the same content filtering that getUserImages uses.
   */
  static UserImageList filterUserImages(UserImageService service, List images)
  {
    return service.toUserImages(images);
  }
  
  public UserImageService(Context context)
  {
    this.context = context;
    this.imageDao = new UserImageDao(context);
    this.groupService = new GroupService(context);
  }
  
  public void uploadImage(final String token, final String userId, int eventId, final int editionId, String caption, final File imageFile, final ResultCallback<Boolean> callback)
  {
    String url = ActivityUtils.getServerUrl(this.context) + String.format("/events/%s/editions/%s/user_uploaded_images.json", eventId, editionId);
    // Sent as Token token="A:<token>:<userId>". For example "u" and "k" give Token token="A:u:k".
    String authorization = "A:" + token + ":" + userId;
    // The image goes as a multipart file part named image with type image/jpg, next to a caption
    // part, and the result reaches the callback through ImageUploadCallback.
    Ion.with(this.context).load(url).setHeader("Authorization", "Token token=\"" + authorization + "\"").setMultipartParameter("caption", caption).setMultipartFile("image", "image/jpg", imageFile).asJsonObject().setCallback(new ImageUploadCallback(this, callback));
  }
  
  /**
   * This fetch sends no credential, unlike uploadImage. Results are stored and reported under
   * editionId.
   */
  public void fetchUserImages(int eventId, final int editionId, final ListCallback<UserImageList> callback)
  {
    String url = ActivityUtils.getServerUrl(this.context) + String.format("/events/%s/editions/%s/user_uploaded_images.json", eventId, editionId);
    Log.d("GetUserImagesForEdition", "Getting userImages : " + url);
    Ion.with(this.context).load(url).asJsonArray().setCallback(new UserImagesCallback(this, editionId, callback));
  }
  
  public UserImageList getUserImages(int editionId)
  {
    // Reads only the local store, so this returns what the last fetch saved, filtered for the
    // current user.
    return toUserImages(this.imageDao.findAll(editionId));
  }
  
  final UserImageList loadUserImage(int editionId, String json)
  {
    UserImageList userImages;
    try
    {
      this.imageDao.beginTransaction();
      userImages = this.imageDao.save(editionId, json);
      this.imageDao.setTransactionSuccessful();
    }
    finally
    {
      this.imageDao.endTransaction();
    }
    return userImages;
  }
  
  private UserImageList toUserImages(List<UserImage> images)
  {
    String userId = ActivityUtils.getUserId(this.context);
    // With no stored user id a new default ContentFilter is used; otherwise the filter comes from
    // the group that GroupService returns for that user.
    return new UserImageList(ContentFilter.apply(images, userId == null ? new ContentFilter() : this.groupService.getGroup(userId).getContentFilter()));
  }
}
