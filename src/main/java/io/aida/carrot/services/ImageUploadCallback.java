/*
 * Adapts an Ion upload result to a ResultCallback, reporting true when the request finished
 * without an exception and false otherwise; the returned JSON body is never read.
 */
package io.aida.carrot.services;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import io.aida.carrot.utils.ResultCallback;

class ImageUploadCallback
  implements FutureCallback<JsonObject>
{
  final ResultCallback callback;
  final UserImageService service;
  
  ImageUploadCallback(UserImageService service, ResultCallback callback)
  {
    this.service = service;
    this.callback = callback;
  }
  
  @Override
  public void onCompleted(Exception e, JsonObject result)
  {
    this.callback.onResult(e == null);
  }
}
