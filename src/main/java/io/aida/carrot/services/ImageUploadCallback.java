package io.aida.carrot.services;

import io.aida.carrot.utils.ResultCallback;

class ImageUploadCallback
  implements com.a.a.b.g<com.google.a.e>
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
  public void a(Exception paramException, com.google.a.e paramResult)
  {
    this.callback.onResult(paramException == null);
  }
}
