package io.aida.carrot.services;

import io.aida.carrot.utils.ResultCallback;

class ImageUploadCallback
  implements com.koushikdutta.async.future.FutureCallback<com.google.gson.JsonObject>
{
  final ResultCallback callback;
  final UserImageService service;
  
  ImageUploadCallback(UserImageService paramUserImageService, ResultCallback paramResultCallback)
  {
    this.service = paramUserImageService;
    this.callback = paramResultCallback;
  }
  
  /**
   * True when no exception arrived. The result body is ignored.
   */
  @Override
  public void onCompleted(Exception paramException, com.google.gson.JsonObject paramResult)
  {
    this.callback.onResult(paramException == null);
  }
}
