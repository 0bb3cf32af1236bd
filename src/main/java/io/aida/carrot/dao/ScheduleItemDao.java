package io.aida.carrot.dao;

import android.content.Context;

import io.aida.carrot.data.EditionRepository;
import io.aida.carrot.models.Edition;
import io.aida.carrot.models.ScheduleItem;
import io.aida.carrot.models.ScheduleItemList;

import org.json.JSONObject;

/**
 * Reads the schedule announcements stored with an edition.
 */
public class ScheduleItemDao {
    private final EditionRepository repository;

    public ScheduleItemDao(Context context) {
        repository = new EditionRepository(context);
    }

    /**
     * The edition's schedule items, or null when the edition is not stored.
     */
    public ScheduleItemList find(int editionId) {
        Edition edition = repository.getEdition(editionId);
        if (edition == null) {
            return null;
        }
        ScheduleItemList items = new ScheduleItemList();
        for (JSONObject item : edition.getList("schedule_items")) {
            items.add(new ScheduleItem(item));
        }
        return items;
    }
}
