/*
 * Holds one poll answer's id, name and vote count, copied from JSON; only the count can change
 * afterwards.
 */
package io.aida.carrot.models;

import org.json.JSONObject;

/**
 * One answer of a poll and its vote count.
 */
public class PollOption {
    private final int id;
    private final String name;
    private int voteCount;

    public PollOption(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
        voteCount = json.optInt("vote_count");
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getVoteCount() {
        return voteCount;
    }

    /**
     * Changes only this object; the JSON it was read from keeps the old count.
     */
    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }
}
