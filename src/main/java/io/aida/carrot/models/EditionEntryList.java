package io.aida.carrot.models;

import java.util.ArrayList;

/**
 * A list of EditionEntry elements.
 */
public class EditionEntryList extends ArrayList<EditionEntry> {
}
