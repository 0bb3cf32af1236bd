package io.aida.carrot.stickylistheaders;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * A list adapter whose rows fall into sections, each with a header view; rows with the same
 * header id share one header, drawn by a StickyListHeadersListView.
 */
public interface StickyHeaderAdapter extends StickyListHeadersAdapter {
}
