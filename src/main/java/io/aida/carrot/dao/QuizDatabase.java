package io.aida.carrot.dao;

import android.content.Context;

import io.aida.carrot.models.Quiz;
import io.aida.carrot.models.QuizAnswer;
import io.aida.carrot.models.QuizAttempt;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps one attempt per quiz. An attempt stays unsent until it is marked submitted, and is
 * complete once every question of its quiz has an answer.
 */
public class QuizDatabase extends RecordDao {
    private static final String KIND = "quiz_attempt";
    private final QuizRepository quizRepository;

    public QuizDatabase(Context context) {
        super(context);
        quizRepository = new QuizRepository(context);
    }

    /**
     * Adds the answer to the quiz's attempt in the edition.
     */
    public void saveQuiz(int quizId, int editionId, QuizAnswer answer) {
        QuizAttempt attempt = loadQuizAnswer(editionId, quizId);
        attempt.addAnswer(answer);
        Quiz quiz = quizRepository.getQuiz(quizId);
        if (quiz != null && attempt.getAnswers().size() >= quiz.getQuestions().size()) {
            attempt.setCompleted(true);
        }
        storeAnswer(attempt);
    }

    public void deleteQuiz(int quizId) {
        delete(KIND, String.valueOf(quizId));
    }

    public void storeAnswer(QuizAttempt attempt) {
        put(KIND, attempt.getEditionId(), String.valueOf(attempt.getQuizId()), attempt.toJson().toString(), !attempt.isSubmitted());
    }

    public void markSubmitted(QuizAttempt attempt) {
        attempt.setSubmitted(true);
        storeAnswer(attempt);
    }

    /**
     * The attempt at the quiz, or null when it was never started.
     */
    public QuizAttempt getQuizAnswer(int editionId, int quizId) {
        String json = get(KIND, String.valueOf(quizId));
        return json == null ? null : parse(json);
    }

    /**
     * The attempt at the quiz, started now when there is none.
     */
    public QuizAttempt loadQuizAnswer(int editionId, int quizId) {
        QuizAttempt attempt = getQuizAnswer(editionId, quizId);
        if (attempt == null) {
            attempt = new QuizAttempt(editionId, quizId, new Date());
            storeAnswer(attempt);
        }
        return attempt;
    }

    /**
     * The ids of the quizzes of the edition that were taken.
     */
    public Set<Integer> getSavedQuizIds(int editionId) {
        Set<Integer> ids = new HashSet<>();
        for (String json : list(KIND, editionId)) {
            ids.add(parse(json).getQuizId());
        }
        return ids;
    }

    /**
     * The attempts not yet submitted.
     */
    public List<QuizAttempt> getAllAnswers() {
        List<QuizAttempt> attempts = new ArrayList<>();
        for (String json : listDirty(KIND)) {
            attempts.add(parse(json));
        }
        return attempts;
    }

    private QuizAttempt parse(String json) {
        try {
            return new QuizAttempt(new JSONObject(json));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
