/*
 * Runs the question pager of a quiz whose id comes from the intent data. Whether the quiz is done,
 * and when it started, come from the intent extras or, when starting, from the attempt loaded
 * through the quiz service. An unfinished quiz gets a countdown shown in a timer view, cancelled
 * on pause and rebuilt from the stored start time on resume. A finished quiz shows no timer, and
 * its pager can be swiped freely.
 */
package io.aida.carrot.activities.quiz;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.adapters.QuizPagerAdapter;
import io.aida.carrot.models.Quiz;
import io.aida.carrot.models.QuizAttempt;
import io.aida.carrot.services.QuizzesService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.views.CustomViewPager;

import java.util.Date;

public class QuizQuestionsActivity extends BaseActivity {

    QuizPagerAdapter pagerAdapter;
    Quiz quiz;
    QuizzesService quizService;
    TextView timerView;
    private CountDownTimer timer;
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_questions);

        int quizId = Integer.parseInt(getIntent().getDataString());
        quizService = new QuizzesService(this);
        quiz = quizService.getQuiz(quizId);
        boolean isQuizCompleted;
        // This local shadows the field of the same name; the field is set only inside startTimer,
        // which onResume relies on.
        long startTime;
        if (getIntent().getBooleanExtra("isQuizStarting", false)) {
            QuizAttempt attempt = quizService.loadQuizAnswer(quiz.getEditionId(), quizId);
            startTime = attempt.getStartTime().getTime();
            isQuizCompleted = attempt.isCompleted();
        } else {
            isQuizCompleted = getIntent().getBooleanExtra("isQuizCompleted", false);
            startTime = getIntent().getLongExtra("startTime", 0);
        }
        if (!isQuizCompleted) {
            startTimer(startTime);
            timerView = (TextView) findViewById(R.id.quiz_timer);
            timerView.setVisibility(View.VISIBLE);
            findViewById(R.id.quiz_timer_img).setVisibility(View.VISIBLE);
        }
        pagerAdapter = new QuizPagerAdapter(getSupportFragmentManager(), quiz, isQuizCompleted);
        CustomViewPager pager = (CustomViewPager) findViewById(R.id.quiz_question_pager);
        pager.setAdapter(pagerAdapter);
        // While a quiz is running the user cannot swipe between questions.
        pager.setCanScroll(isQuizCompleted);
        pager.setOnPageChangeListener(new QuizPageChangeListener(this));

        int questionIndex = getIntent().getIntExtra("startIndex", 0);
        pager.setCurrentItem(questionIndex);

    }

    private void startTimer(long startTime) {
        this.startTime = startTime;
        long now = new Date().getTime();
        long delta = now - startTime;
        long totalTime = quiz.getTimeLimit();
        // The limit is in seconds and the times are in milliseconds: with a 300-second limit and
        // 120,000 ms elapsed, 180,000 ms remain.
        long timeLeft = totalTime * 1000 - delta;
        // Ticks every 500 ms; a quiz already past its limit passes a negative time left as is.
        timer = new QuizCountDownTimer(this, timeLeft, 500);
        timer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer paused with the screen counts on from the attempt's start time again.
        if (timer != null) {
            timer.cancel();
            startTimer(startTime);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null)
            timer.cancel();
    }

    @Override
    public String getTitleText() {
        return "Quiz";
    }
    
}
