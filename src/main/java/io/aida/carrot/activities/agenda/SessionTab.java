package io.aida.carrot.activities.agenda;

/**
 * The tabs of the session screen; the name is the tag of the tab's fragment.
 */
enum SessionTab {
    Questions, Ratings
}
