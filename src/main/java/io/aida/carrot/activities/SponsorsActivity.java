/*
 * Wraps the already-grouped sponsor rows as Sponsor objects and hands them to SponsorAdapter,
 * which draws each row.
 */
package io.aida.carrot.activities;

import io.aida.carrot.adapters.SponsorAdapter;
import io.aida.carrot.models.Sponsor;
import io.aida.carrot.models.SponsorList;
import io.aida.carrot.stickylistheaders.StickyHeaderAdapter;
import io.aida.carrot.titanbam.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The current edition's sponsors by category, logo or name on each row.
 */
public class SponsorsActivity extends CategoryListActivity {

    @Override
    protected String getListKey() {
        // The key of the edition's sponsor list, which CategoryListActivity reads and groups by
        // category.
        return "sponsors";
    }

    @Override
    protected StickyHeaderAdapter createAdapter(List<JSONObject> items) {
        // The rows arrive already grouped by category, and the loop keeps that order.
        List<Sponsor> sponsors = new ArrayList<>();
        for (JSONObject json : items) {
            sponsors.add(new Sponsor(json));
        }
        return new SponsorAdapter(this, R.layout.sponsor_item, new SponsorList(sponsors));
    }

    @Override
    protected String getTitleText() {
        // This fixed title replaces the null screen name, which would otherwise keep the app's
        // name as the title.
        return "Sponsors";
    }
}
