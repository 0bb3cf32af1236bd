package io.aida.carrot.activities.quiz;

import android.os.CountDownTimer;

/**
 * Shows the time left as mm:ss; when it runs out the attempt is completed and the questions close.
 */
class QuizCountDownTimer extends CountDownTimer {
    final QuizQuestionsActivity activity;

    QuizCountDownTimer(QuizQuestionsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.timerView != null) {
            long seconds = millisUntilFinished / 1000;
            activity.timerView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        }
    }

    @Override
    public void onFinish() {
        activity.quizService.completeQuiz(activity.quiz.getEditionId(), activity.quiz.getId());
        activity.finish();
    }
}
