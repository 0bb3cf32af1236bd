/*
 * Opens a quiz when tapped, or shows the adapter's sign-in dialog when no user id is stored. The
 * quiz id travels as the intent's data URI under the action QUIZ_OPEN_ACTION, so quiz 12 becomes
 * the URI "12".
 */
package io.aida.carrot.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.carrot.activities.quiz.QuizActivity;
import io.aida.carrot.models.Quiz;
import io.aida.carrot.utils.ActivityUtils;

class QuizClickListener implements View.OnClickListener {
    final QuizzesAdapter adapter;
    final Quiz quiz;

    QuizClickListener(QuizzesAdapter adapter, Quiz quiz) {
        this.adapter = adapter;
        this.quiz = quiz;
    }

    @Override
    public void onClick(final View view) {
        String userId = ActivityUtils.getUserId(adapter.activity);
        if (userId == null) {
            adapter.showSignInDialog();
        } else {
            Intent intent = new Intent("QUIZ_OPEN_ACTION", Uri.parse(String.valueOf(quiz.getId())),
                    adapter.activity, QuizActivity.class);
            adapter.activity.startActivity(intent);
        }
    }
}
