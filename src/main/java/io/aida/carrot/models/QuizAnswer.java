/*
 * An immutable record of the option picked for one quiz question, built from ids or from JSON.
 * toJson writes the same quiz_id, question_id and option_id keys that the JSON constructor reads,
 * so its output can be turned back into an equal answer.
 */
package io.aida.carrot.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The option chosen for one question of a quiz; the answer is the chosen option's id.
 */
public class QuizAnswer {
    private final int quizId;
    private final int questionId;
    private final int optionId;

    public QuizAnswer(int quizId, int questionId, int optionId) {
        this.quizId = quizId;
        this.questionId = questionId;
        this.optionId = optionId;
    }

    public QuizAnswer(JSONObject json) {
        // Missing keys read as 0.
        this(json.optInt("quiz_id"), json.optInt("question_id"), json.optInt("option_id"));
    }

    public int getQuizId() {
        return quizId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getOptionId() {
        return optionId;
    }

    /**
     * Returns the same value as getOptionId.
     */
    public int getAnswer() {
        return optionId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("quiz_id", quizId);
            json.put("question_id", questionId);
            json.put("option_id", optionId);
        } catch (JSONException e) {
            // The checked exception is rethrown unchecked, so toJson declares no throws clause.
            throw new RuntimeException(e);
        }
        return json;
    }
}
