package io.aida.carrot.models;

import java.util.ArrayList;

/**
 * A list of Poll elements.
 */
public class PollList extends ArrayList<Poll> {
}
