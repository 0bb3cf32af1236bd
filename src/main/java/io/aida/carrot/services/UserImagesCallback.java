package io.aida.carrot.services;

import io.aida.carrot.models.UserImageList;
import io.aida.carrot.utils.ListCallback;

class UserImagesCallback
  implements com.koushikdutta.async.future.FutureCallback<com.google.gson.JsonArray>
{
  final ListCallback callback;
  final int editionId;
  final UserImageService service;
  
  UserImagesCallback(UserImageService paramUserImageService, int paramInt, ListCallback paramListCallback)
  {
    this.service = paramUserImageService;
    this.editionId = paramInt;
    this.callback = paramListCallback;
  }
  
  /**
   * On success the result's string form is stored under editionId and the filtered list is
   * returned. On failure: false and a null list.
   */
  @Override
  public void onCompleted(Exception paramException, com.google.gson.JsonArray paramResult)
  {
    if (paramException == null)
    {
      UserImageList localUserImageList = this.service.loadUserImage(this.editionId, paramResult.toString());
      this.callback.onComplete(true, UserImageService.filterUserImages(this.service, localUserImageList));
    }
    else
    {
      this.callback.onComplete(false, null);
    }
  }
}
