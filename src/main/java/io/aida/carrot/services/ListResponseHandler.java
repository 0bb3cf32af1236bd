/*
 * Handles a JSON array of quizzes from the server by storing it through QuizzesService, then
 * loading the edition's quizzes back from that store for the callback. Storing must come first, or
 * the reload would miss the new data.
 */
package io.aida.carrot.services;

import io.aida.carrot.utils.JsonResponseHandler;
import io.aida.carrot.utils.ResultCallback;

import org.apache.http.Header;
import org.json.JSONArray;

class ListResponseHandler
  extends JsonResponseHandler
{
  final ResultCallback callback;
  final int editionId;
  final QuizzesService service;
  
  ListResponseHandler(QuizzesService service, ResultCallback callback, int editionId)
  {
    this.service = service;
    this.callback = callback;
    this.editionId = editionId;
  }
  
  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
    QuizzesService.storeQuizzes(this.service, response);
    this.callback.onResult(this.service.loadQuizzes(this.editionId));
  }
}
