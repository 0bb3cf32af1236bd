package io.aida.carrot.services;

import android.content.Context;

import io.aida.carrot.dao.ScheduleItemDao;
import io.aida.carrot.models.ScheduleItemList;

public class ScheduleItemService
{
  private final ScheduleItemDao itemDao;
  
  public ScheduleItemService(Context context)
  {
    this.itemDao = new ScheduleItemDao(context);
  }
  
  /**
   * Looks up by editionId only. Returns an empty list instead of null when nothing is stored.
   */
  public ScheduleItemList getScheduleItem(int eventId, int editionId)
  {
    ScheduleItemList scheduleItems = this.itemDao.find(editionId);
    if (scheduleItems == null) {
      scheduleItems = new ScheduleItemList();
    }
    return scheduleItems;
  }
}
