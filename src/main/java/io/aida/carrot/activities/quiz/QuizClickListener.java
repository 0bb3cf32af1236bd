/*
 * Plays the start sound and opens the questions screen for the quiz id in the intent's data. The
 * extras tell that screen where to begin. A completed attempt reopens at the first question and an
 * unfinished one at the index after its saved answers. With no attempt, a flag asks the screen to
 * load the attempt itself.
 */
package io.aida.carrot.activities.quiz;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.carrot.models.QuizAttempt;
import io.aida.carrot.services.daemons.BackgroundSoundService;
import io.aida.carrot.titanbam.R;

class QuizClickListener implements View.OnClickListener {
    final QuizActivity activity;
    final boolean isQuizCompleted;
    final QuizAttempt attempt;

    QuizClickListener(QuizActivity activity, boolean isQuizCompleted, QuizAttempt attempt) {
        this.activity = activity;
        this.isQuizCompleted = isQuizCompleted;
        this.attempt = attempt;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(activity, BackgroundSoundService.class);
        intent1.putExtra("soundId", R.raw.sound_playstart);
        activity.startService(intent1);
        Intent intent = new Intent("QUIZ_QUESTION_OPEN_ACTION", Uri.parse(String.valueOf(activity.quizId)), activity, QuizQuestionsActivity.class);
        intent.putExtra("isQuizCompleted", isQuizCompleted);
        if (attempt != null) {
            // E.g. 3 saved answers give startIndex 3, the fourth question; the start time lets the
            // timer count from when the attempt began.
            intent.putExtra("startIndex", isQuizCompleted ? 0 : attempt.getAnswers().size());
            intent.putExtra("startTime", attempt.getStartTime().getTime());
        } else {
            // No attempt is recorded yet.
            intent.putExtra("isQuizStarting", true);
        }
        activity.startActivity(intent);

    }
}
