package io.aida.carrot.services;

import android.content.Context;
import android.util.Log;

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
  private GroupService userService;
  
  /**
   * Static entry point that lets UserImagesCallback reach the private toUserImages.
   */
  static UserImageList filterUserImages(UserImageService paramUserImageService, List paramList)
  {
    return paramUserImageService.toUserImages(paramList);
  }
  
  public UserImageService(Context paramContext)
  {
    this.context = paramContext;
    this.imageDao = new UserImageDao(paramContext);
    this.userService = new GroupService(paramContext);
  }
  
  /**
   * Uploads one image with a caption. The callback gets true exactly when the upload finished
   * without an exception.
   */
  public void uploadImage(final String paramString1, final String paramString2, int paramInt1, final int paramInt2, String paramString3, final File paramFile, final ResultCallback<Boolean> paramResultCallback)
  {
    String str1 = ActivityUtils.getServerUrl(this.context) + String.format("/events/%s/editions/%s/user_uploaded_images.json", new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2) });
    // Sent as Token token="A:<1>:<2>". For example "u" and "k" give Token token="A:u:k".
    String str2 = "A:" + paramString1 + ":" + paramString2;
    ((com.koushikdutta.ion.builder.Builders.Any.M)((com.koushikdutta.ion.builder.Builders.Any.B)com.koushikdutta.ion.Ion.with(this.context).load(str1)).setHeader("Authorization", "Token token=\"" + str2 + "\"").setMultipartParameter("caption", paramString3).setMultipartFile("image", "image/jpg", paramFile)).asJsonObject().setCallback(new ImageUploadCallback(this, paramResultCallback));
  }
  
  /**
   * This fetch sends no credential, unlike uploadImage. Results are stored and reported under
   * paramInt2.
   */
  public void fetchUserImages(int paramInt1, final int paramInt2, final ListCallback<UserImageList> paramListCallback)
  {
    String str = ActivityUtils.getServerUrl(this.context) + String.format("/events/%s/editions/%s/user_uploaded_images.json", new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2) });
    Log.d("GetUserImagesForEdition", "Getting userImages : " + str);
    ((com.koushikdutta.ion.builder.Builders.Any.B)com.koushikdutta.ion.Ion.with(this.context).load(str)).asJsonArray().setCallback(new UserImagesCallback(this, paramInt2, paramListCallback));
  }
  
  public UserImageList getUserImages(int paramInt)
  {
    List localList = this.imageDao.findAll(paramInt);
    return toUserImages(localList);
  }
  
  /**
   * Saves the raw JSON for an edition in a transaction and returns the parsed list. endTransaction
   * runs even if save throws.
   */
  final UserImageList loadUserImage(int paramInt, String paramString)
  {
    UserImageList localUserImageList;
    try
    {
      this.imageDao.beginTransaction();
      localUserImageList = this.imageDao.save(paramInt, paramString);
      this.imageDao.setTransactionSuccessful();
    }
    finally
    {
      this.imageDao.endTransaction();
    }
    return localUserImageList;
  }
  
  /**
   * With no stored user id an empty ContentFilter is applied. Otherwise the filter comes from the
   * user's group.
   */
  private UserImageList toUserImages(List<UserImage> paramList)
  {
    String str = ActivityUtils.getUserId(this.context);
    List localList = ContentFilter.apply(paramList, str == null ? new ContentFilter() : this.userService.getGroup(str).getContentFilter());
    return new UserImageList(localList);
  }
}
