/*
 * Tracks one user's run at a quiz: the edition id, quiz id and start time are fixed, answers build
 * up one per question, and the completed and submitted flags change as the attempt goes on. toJson
 * writes every field under the keys the JSON constructor reads, with the start time in epoch
 * milliseconds, so an attempt survives a round trip. getAnswers returns the live list, so callers
 * can change it.
 */
package io.aida.carrot.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One user's attempt at a quiz: when it started, the answers given, whether it is complete and
 * whether it was submitted.
 */
public class QuizAttempt {
    private final int editionId;
    private final int quizId;
    private final Date startTime;
    /**
     * addAnswer keeps at most one answer per question id; the JSON constructor adds the stored
     * answers without that check.
     */
    private final List<QuizAnswer> answers = new ArrayList<>();
    private boolean completed;
    private boolean submitted;

    public QuizAttempt(int editionId, int quizId, Date startTime) {
        this.editionId = editionId;
        this.quizId = quizId;
        this.startTime = startTime;
    }

    public QuizAttempt(JSONObject json) {
        // A missing start_time reads as 0, which gives the epoch itself as the start time.
        this(json.optInt("edition_id"), json.optInt("quiz_id"), new Date(json.optLong("start_time")));
        completed = json.optBoolean("completed");
        submitted = json.optBoolean("submitted");
        JSONArray array = json.optJSONArray("answers");
        for (int i = 0; array != null && i < array.length(); i++) {
            answers.add(new QuizAnswer(array.optJSONObject(i)));
        }
    }

    public int getEditionId() {
        return editionId;
    }

    public int getQuizId() {
        return quizId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public List<QuizAnswer> getAnswers() {
        return answers;
    }

    /**
     * Records the answer to a question, replacing an earlier answer to the same question.
     */
    public void addAnswer(QuizAnswer answer) {
        // A linear scan keyed on question id. For example, answering question 7 with option 3 and
        // then with option 4 leaves one entry, holding option 4, at the first answer's position.
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).getQuestionId() == answer.getQuestionId()) {
                answers.set(i, answer);
                return;
            }
        }
        answers.add(answer);
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isComplete() {
        return isCompleted();
    }

    /**
     * The completed and submitted flags are set independently of each other.
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public JSONArray getAnswersJson() {
        JSONArray array = new JSONArray();
        for (QuizAnswer answer : answers) {
            array.put(answer.toJson());
        }
        return array;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("edition_id", editionId);
            json.put("quiz_id", quizId);
            // Stored as milliseconds since the epoch, which matches how the JSON constructor
            // rebuilds the Date.
            json.put("start_time", startTime.getTime());
            json.put("completed", completed);
            json.put("submitted", submitted);
            json.put("answers", getAnswersJson());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return json;
    }
}
