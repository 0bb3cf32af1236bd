/*
 * Completes a user image fetch: on success it saves the array's JSON text under the edition id,
 * filters the stored list and reports true with it. On any exception it reports false with a null
 * list and stores nothing.
 */
package io.aida.carrot.services;

import com.google.gson.JsonArray;
import com.koushikdutta.async.future.FutureCallback;

import io.aida.carrot.utils.ListCallback;

class UserImagesCallback
  implements FutureCallback<JsonArray>
{
  final ListCallback callback;
  final int editionId;
  final UserImageService service;
  
  UserImagesCallback(UserImageService service, int editionId, ListCallback callback)
  {
    this.service = service;
    this.editionId = editionId;
    this.callback = callback;
  }
  
  @Override
  public void onCompleted(Exception e, JsonArray result)
  {
    if (e == null)
    {
      this.callback.onComplete(true, UserImageService.filterUserImages(this.service, this.service.loadUserImage(this.editionId, result.toString())));
    }
    else
    {
      this.callback.onComplete(false, null);
    }
  }
}
