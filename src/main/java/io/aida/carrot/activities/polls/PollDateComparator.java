/*
 * Orders polls newest first by their creation date, for sorting the poll list.
 */
package io.aida.carrot.activities.polls;

import io.aida.carrot.models.Poll;

import java.util.Comparator;

class PollDateComparator implements Comparator {
    final PollsCallback owner;

    PollDateComparator(PollsCallback owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByDateDesc((Poll) lhs, (Poll) rhs);
    }

    public int compareByDateDesc(Poll a, Poll b) {
        // Comparing b to a instead of a to b reverses the natural order, so later dates sort
        // before earlier ones.
        return b.getCreatedAt().compareTo(a.getCreatedAt());
    }
}
