package io.aida.carrot.models;

/**
 * An element of the timeline feed; its type names the kind of card.
 */
public interface FeedItem {
    String getType();
}
