package io.aida.carrot.models;

import java.util.Date;
import java.util.List;

/**
 * The days of an edition's program, in order.
 */
public class Schedule {
    private final List<Date> dates;

    public Schedule(List<Date> dates) {
        this.dates = dates;
    }

    public List<Date> getDates() {
        return dates;
    }
}
