/*
 * Handles the server's JSON object reply for a quiz attempt by marking that attempt as submitted
 * through QuizzesService; only the success callback is overridden here.
 */
package io.aida.carrot.services;

import io.aida.carrot.models.QuizAttempt;
import io.aida.carrot.utils.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ItemResponseHandler
  extends JsonResponseHandler
{
  final QuizzesService service;
  final QuizAttempt item;
  
  ItemResponseHandler(QuizzesService service, QuizAttempt attempt)
  {
    this.service = service;
    this.item = attempt;
  }
  
  @Override
  public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    QuizzesService.markSubmitted(this.service, this.item);
  }
}
