package io.aida.carrot.services;

import io.aida.carrot.models.TimelineItem;

import java.util.Comparator;

class AgendaItemComparator
  implements Comparator
{
  final AgendaService agenda;
  
  AgendaItemComparator(AgendaService paramAgendaService)
  {
    this.agenda = paramAgendaService;
  }
  
  /**
   * Both arguments are cast to TimelineItem. Any other element throws ClassCastException.
   */
  @Override
  public int compare(Object paramObject1, Object paramObject2)
  {
    return compareByDate((TimelineItem)paramObject1, (TimelineItem)paramObject2);
  }
  
  // Newest first
  public int compareByDate(TimelineItem paramItem1, TimelineItem paramItem2)
  {
    if (paramItem1.getDate().before(paramItem2.getDate())) {
      return 1;
    }
    return paramItem1.getDate().after(paramItem2.getDate()) ? -1 : 0;
  }
}
