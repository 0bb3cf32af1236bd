/*
 * Parses a question and its options from JSON once, in the constructor. getCorrectAnswer finds the
 * correct answer by scanning those options for the correct flag.
 */
package io.aida.carrot.models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question of a quiz with its options; the correct answer is the id of the correct option.
 */
public class QuizQuestion implements Serializable {
    private final int id;
    private final String text;
    /**
     * Declared as ArrayList, a serializable type, so the serializable question holds a
     * serializable list.
     */
    private final ArrayList<QuizOption> options = new ArrayList<>();

    public QuizQuestion(JSONObject json) {
        id = json.optInt("id");
        text = json.optString("text");
        JSONArray array = json.optJSONArray("options");
        for (int i = 0; array != null && i < array.length(); i++) {
            options.add(new QuizOption(array.optJSONObject(i)));
        }
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<QuizOption> getOptions() {
        return options;
    }

    public int getCorrectAnswer() {
        // If several options are flagged correct, the first one in list order is returned.
        for (QuizOption option : options) {
            if (option.isCorrect()) {
                return option.getId();
            }
        }
        // -1 means no option is flagged correct; it cannot be confused with a missing option id,
        // which reads as 0.
        return -1;
    }
}
