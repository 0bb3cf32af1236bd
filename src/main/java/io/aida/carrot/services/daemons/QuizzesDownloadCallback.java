/*
 * Completion callback for the quiz download that DataSyncService starts. It only logs that the
 * download reported and does not use the quizzes.
 */
package io.aida.carrot.services.daemons;

import android.util.Log;

import io.aida.carrot.models.Quiz;
import io.aida.carrot.utils.ResultCallback;

import java.util.List;

class QuizzesDownloadCallback extends ResultCallback<List<Quiz>> {
    final DataSyncService service;

    QuizzesDownloadCallback(DataSyncService service) {
        this.service = service;
    }

    @Override
    public void onResult(List<Quiz> quizList) {
        Log.d("DSS | downloadQuizzes", "Done.");
    }
}
