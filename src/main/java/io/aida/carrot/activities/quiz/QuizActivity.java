/*
 * Shows the intro screen of a quiz, whose id comes from the launching intent's data string; the
 * quiz is loaded once in onCreate. Each onResume reads the stored attempt again. A completed
 * attempt shows the score and a view-results button; otherwise the screen shows the question count
 * and time. The start button's listener is rebuilt with the fresh attempt, so it opens the
 * questions at the right place.
 */
package io.aida.carrot.activities.quiz;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.models.Quiz;
import io.aida.carrot.models.QuizAnswer;
import io.aida.carrot.models.QuizAttempt;
import io.aida.carrot.models.QuizQuestion;
import io.aida.carrot.services.QuizzesService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.FontUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuizActivity extends BaseActivity {

    private QuizzesService quizService;
    private Quiz quiz;
    int quizId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreateWithLayout(bundle, R.layout.quiz);

        // The data string must be a plain integer; a missing or non-numeric value makes parseInt
        // throw before the screen is set up.
        quizId = Integer.parseInt(getIntent().getDataString());
        quizService = new QuizzesService(this);
        quiz = quizService.getQuiz(quizId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a change to the stored attempt made while another screen was in
        // front shows when this one returns.
        QuizAttempt attempt = quizService.getQuizAnswer(quiz.getEditionId(), quizId);
        // A stored but unfinished attempt counts as not completed and still shows count and time.
        boolean isQuizCompleted = attempt != null && attempt.isCompleted();
        TextView titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setTypeface(FontUtils.getBoldTypeface(this));
        titleTextView.setText(quiz.getTitle());
        TextView descriptionTextView = (TextView) findViewById(R.id.description);
        descriptionTextView.setTypeface(FontUtils.getLightTypeface(this));
        descriptionTextView.setText(quiz.getDescription());
        TextView questionCountView = (TextView) findViewById(R.id.number_of_questions);
        questionCountView.setTypeface(FontUtils.getRegularTypeface(this));
        TextView scoreOrTimeView = (TextView) findViewById(R.id.quiz_score_or_time);
        scoreOrTimeView.setTypeface(FontUtils.getRegularTypeface(this));
        Button startButton = (Button) findViewById(R.id.start_quiz);
        if (isQuizCompleted) {
            showScore(attempt, startButton, scoreOrTimeView);
        } else {
            questionCountView.setText(String.format("Number of questions : %s", quiz.getQuestions().size()));
            scoreOrTimeView.setText(String.format("Time : %s", quiz.getFormattedTime()));
        }
        startButton.setOnClickListener(new QuizClickListener(this, isQuizCompleted, attempt));

    }

    private void showScore(QuizAttempt attempt, Button startButton, TextView scoreOrTimeView) {
        // E.g. 3 of 5 stored answers matching gives "Your score: 3/5"; the denominator is every
        // question in the quiz, not only the answered ones.
        scoreOrTimeView.setText(String.format("Your score: %d/%d", countCorrectAnswers(attempt, quiz.getQuestions()), quiz.getQuestions().size()));
        startButton.setText(R.string.view_results);
    }

    // Counts the answers of the attempt that match the question's correct answer
    private int countCorrectAnswers(QuizAttempt attempt, List<QuizQuestion> questions) {
        // Maps question id to correct answer, so each stored answer is checked with one lookup
        // instead of a scan of the questions.
        Map<Integer, Integer> correctAnswers = new HashMap<Integer, Integer>();
        for (QuizQuestion q : questions) {
            correctAnswers.put(q.getId(), q.getCorrectAnswer());
        }
        int score = 0;
        for (QuizAnswer a : attempt.getAnswers()) {
            if (correctAnswers.get(a.getQuestionId()) == a.getAnswer())
                score++;
        }
        return score;
    }

    @Override
    public String getTitleText() {
        return "Quiz";
    }

}
