package io.aida.carrot.services;

import io.aida.carrot.utils.JsonResponseHandler;
import io.aida.carrot.utils.ResultCallback;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * Stores the fetched quiz array, then reloads quizzes for editionId from storage and passes that
 * stored view to the callback, not the raw array.
 */
class ListResponseHandler
  extends JsonResponseHandler
{
  final ResultCallback callback;
  final int editionId;
  final QuizzesService service;
  
  ListResponseHandler(QuizzesService paramQuizzesService, ResultCallback paramResultCallback, int paramInt)
  {
    this.service = paramQuizzesService;
    this.callback = paramResultCallback;
    this.editionId = paramInt;
  }
  
  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, JSONArray paramJSONArray) {
    QuizzesService.storeQuizzes(this.service, paramJSONArray);
    List localList = this.service.loadQuizzes(this.editionId);
    this.callback.onResult(localList);
  }
}
