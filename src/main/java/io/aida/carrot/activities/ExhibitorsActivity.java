/*
 * Wraps the already-grouped exhibitor rows as Exhibitor objects and hands them to
 * ExhibitorAdapter, which draws each row.
 */
package io.aida.carrot.activities;

import io.aida.carrot.adapters.ExhibitorAdapter;
import io.aida.carrot.models.Exhibitor;
import io.aida.carrot.models.ExhibitorSet;
import io.aida.carrot.stickylistheaders.StickyHeaderAdapter;
import io.aida.carrot.titanbam.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The current edition's exhibitors by category, with their hall and stall.
 */
public class ExhibitorsActivity extends CategoryListActivity {

    @Override
    protected String getListKey() {
        // The key of the edition's exhibitor list, which CategoryListActivity reads and groups by
        // category.
        return "exhibitors";
    }

    @Override
    protected StickyHeaderAdapter createAdapter(List<JSONObject> items) {
        // The rows arrive already grouped by category, and the loop keeps that order.
        List<Exhibitor> exhibitors = new ArrayList<>();
        for (JSONObject json : items) {
            exhibitors.add(new Exhibitor(json));
        }
        return new ExhibitorAdapter(this, R.layout.exhibitor_item, new ExhibitorSet(exhibitors));
    }

    @Override
    protected String getTitleText() {
        // This fixed title replaces the null screen name, which would otherwise keep the app's
        // name as the title.
        return "Exhibitors";
    }
}
