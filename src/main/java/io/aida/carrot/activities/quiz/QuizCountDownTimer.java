package io.aida.carrot.activities.quiz;

import android.os.CountDownTimer;

class QuizCountDownTimer extends CountDownTimer {
    QuizCountDownTimer(QuizQuestionsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}
