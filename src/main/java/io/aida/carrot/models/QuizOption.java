/*
 * Holds one quiz option's id, text and correctness flag, copied from JSON at construction, so the
 * option can be serialized along with its question.
 */
package io.aida.carrot.models;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One option of a quiz question.
 */
public class QuizOption implements Serializable {
    private final int id;
    private final String text;
    private final boolean correct;

    public QuizOption(JSONObject json) {
        id = json.optInt("id");
        text = json.optString("text");
        // A missing or non-boolean correct key reads as false.
        correct = json.optBoolean("correct");
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return correct;
    }
}
