package io.aida.carrot.models;

import java.util.ArrayList;

/**
 * A list of EditionPost elements.
 */
public class EditionPostList extends ArrayList<EditionPost> {
}
