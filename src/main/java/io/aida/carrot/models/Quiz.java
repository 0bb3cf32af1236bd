/*
 * A timed quiz shown on the timeline. Its questions are parsed once, in the constructor, into
 * QuizQuestion objects, while id, edition, description, time limit and publish time are read from
 * the inherited JSON on each call. getText is overridden to return the description.
 */
package io.aida.carrot.models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A timed quiz of an edition with its questions.
 */
public class Quiz extends TimelineItem {
    private final List<QuizQuestion> questions = new ArrayList<>();

    public Quiz(JSONObject json) {
        super(json);
        JSONArray array = json.optJSONArray("questions");
        for (int i = 0; array != null && i < array.length(); i++) {
            // A missing questions array leaves the list empty.
            questions.add(new QuizQuestion(array.optJSONObject(i)));
        }
    }

    public int getId() {
        return json.optInt("id");
    }

    public int getEditionId() {
        return json.optInt("edition_id");
    }

    public String getDescription() {
        return json.optString("description");
    }

    @Override
    public String getText() {
        return getDescription();
    }

    public List<QuizQuestion> getQuestions() {
        return questions;
    }

    /**
     * The time allowed, in seconds.
     */
    public long getTimeLimit() {
        return json.optLong("time_limit");
    }

    /**
     * The time allowed as minutes and seconds, e.g. 02:00.
     */
    public String getFormattedTime() {
        long seconds = getTimeLimit();
        // For example, a limit of 125 seconds gives 125 / 60 = 2 and 125 % 60 = 5, shown as 02:05;
        // a limit of 100 minutes or more prints three digits of minutes.
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public int getPublishedAt() {
        return json.optInt("published_at");
    }

    public Date getCreatedAt() {
        return getDate();
    }

    @Override
    public String getType() {
        return "Quiz";
    }
}
