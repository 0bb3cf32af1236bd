package io.aida.carrot.models;

import java.util.ArrayList;

/**
 * A list of ScheduleItem elements.
 */
public class ScheduleItemList extends ArrayList<ScheduleItem> {
}
