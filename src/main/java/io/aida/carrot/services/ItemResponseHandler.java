package io.aida.carrot.services;

import io.aida.carrot.models.QuizAttempt;
import io.aida.carrot.utils.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Marks the quiz attempt submitted only from onSuccess. No other outcome is handled here.
 */
class ItemResponseHandler
  extends JsonResponseHandler
{
  final QuizzesService service;
  final QuizAttempt item;
  
  ItemResponseHandler(QuizzesService paramQuizzesService, QuizAttempt paramQuizAttempt)
  {
    this.service = paramQuizzesService;
    this.item = paramQuizAttempt;
  }
  
  @Override
  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, JSONObject paramJSONObject) {
    QuizzesService.markSubmitted(this.service, this.item);
  }
}
