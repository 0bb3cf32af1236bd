package io.aida.carrot.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Filterable;

import io.aida.carrot.models.Edition;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.stickylistheaders.StickyHeaderAdapter;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A drawer screen listing one kind of the current edition's items under their category headers,
 * with a search field whose text filters the rows.
 */
public abstract class CategoryListActivity extends NavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.category_list);
        Edition edition = new EditionDataService(this).getEdition(ActivityUtils.getEditionId(this));
        StickyHeaderAdapter rows = createAdapter(byCategory(null == edition ? new ArrayList<JSONObject>() : edition.getList(getListKey())));
        ((StickyListHeadersListView) findViewById(R.id.category_list)).setAdapter(rows);
        ((EditText) findViewById(R.id.search_text)).addTextChangedListener(new SearchTextWatcher((Filterable) rows));
    }

    /**
     * The edition's list to show, e.g. "sponsors".
     */
    protected abstract String getListKey();

    protected abstract StickyHeaderAdapter createAdapter(List<JSONObject> items);

    /**
     * Rows of one category together, categories in the order they first appear and rows in their
     * stored order within a category, so each category has one header.
     */
    private static List<JSONObject> byCategory(List<JSONObject> items) {
        Map<String, List<JSONObject>> categories = new LinkedHashMap<>();
        for (JSONObject item : items) {
            String category = item.optString("category");
            if (!categories.containsKey(category)) {
                categories.put(category, new ArrayList<JSONObject>());
            }
            categories.get(category).add(item);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (List<JSONObject> category : categories.values()) {
            rows.addAll(category);
        }
        return rows;
    }
}
