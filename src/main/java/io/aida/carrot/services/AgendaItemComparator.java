/*
 * Orders timeline items by date for AgendaService, newest first, and compares equal dates as
 * equal.
 */
package io.aida.carrot.services;

import io.aida.carrot.models.TimelineItem;

import java.util.Comparator;

class AgendaItemComparator
  implements Comparator
{
  final AgendaService agenda;
  
  AgendaItemComparator(AgendaService agenda)
  {
    this.agenda = agenda;
  }
  
  @Override
  public int compare(Object o1, Object o2)
  {
    // Every element sorted with this comparator must be a TimelineItem, or the cast throws
    // ClassCastException.
    return compareByDate((TimelineItem)o1, (TimelineItem)o2);
  }
  
  // Newest first
  public int compareByDate(TimelineItem item1, TimelineItem item2)
  {
    if (item1.getDate().before(item2.getDate())) {
      return 1;
    }
    return item1.getDate().after(item2.getDate()) ? -1 : 0;
  }
}
