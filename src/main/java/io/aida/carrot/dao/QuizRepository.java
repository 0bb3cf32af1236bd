package io.aida.carrot.dao;

import android.content.Context;

import io.aida.carrot.models.Quiz;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the quizzes the server published, by id.
 */
public class QuizRepository extends RecordDao {
    private static final String KIND = "quiz";

    public QuizRepository(Context context) {
        super(context);
    }

    /**
     * Stores each quiz of the array and returns them.
     */
    public List<Quiz> parseQuizzes(JSONArray array) {
        List<Quiz> quizzes = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Quiz quiz = new Quiz(array.optJSONObject(i));
            put(KIND, quiz.getEditionId(), String.valueOf(quiz.getId()), quiz.toString(), false);
            quizzes.add(quiz);
        }
        return quizzes;
    }

    /**
     * The stored quizzes with the given ids, in that order; ids not stored are skipped.
     */
    public List<Quiz> getQuizzes(int[] ids) {
        List<Quiz> quizzes = new ArrayList<>();
        for (int id : ids) {
            Quiz quiz = getQuiz(id);
            if (quiz != null) {
                quizzes.add(quiz);
            }
        }
        return quizzes;
    }

    public Quiz getQuiz(int id) {
        String json = get(KIND, String.valueOf(id));
        return json == null ? null : parse(json);
    }

    /**
     * The publication time of the newest stored quiz, or 0 when none is stored.
     */
    public int getLastSyncTimestamp() {
        int last = 0;
        for (String json : listAll(KIND)) {
            last = Math.max(last, parse(json).getPublishedAt());
        }
        return last;
    }

    private Quiz parse(String json) {
        try {
            return new Quiz(new JSONObject(json));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
