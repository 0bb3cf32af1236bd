/*
 * Sorts each quiz list it receives newest first, then hands it to the activity's adapter and
 * redraws the list.
 */
package io.aida.carrot.activities.quiz;

import io.aida.carrot.models.Quiz;
import io.aida.carrot.utils.ResultCallback;

import java.util.Collections;
import java.util.List;

class QuizzesLoadCallback extends ResultCallback<List<Quiz>> {
    final QuizzesActivity activity;

    QuizzesLoadCallback(QuizzesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<Quiz> quizzes) {
        // The sort changes the given list itself, so the list must be mutable.
        Collections.sort(quizzes, new QuizComparator(this));
        activity.adapter.setQuizzes(quizzes);
        activity.adapter.notifyDataSetChanged();
    }

}
