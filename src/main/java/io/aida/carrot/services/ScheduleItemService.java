package io.aida.carrot.services;

import android.content.Context;

import io.aida.carrot.dao.ScheduleItemDao;
import io.aida.carrot.models.ScheduleItemList;

public class ScheduleItemService
{
  private final ScheduleItemDao itemDao;
  
  public ScheduleItemService(Context paramContext)
  {
    this.itemDao = new ScheduleItemDao(paramContext);
  }
  
  /**
   * Looks up by paramInt2 only. Returns an empty list instead of null when nothing is stored.
   */
  public ScheduleItemList getScheduleItem(int paramInt1, int paramInt2)
  {
    ScheduleItemList localScheduleItemList = this.itemDao.find(paramInt2);
    if (localScheduleItemList == null) {
      localScheduleItemList = new ScheduleItemList();
    }
    return localScheduleItemList;
  }
}
