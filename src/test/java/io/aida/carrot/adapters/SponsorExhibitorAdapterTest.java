package io.aida.carrot.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.models.Exhibitor;
import io.aida.carrot.models.ExhibitorSet;
import io.aida.carrot.models.Sponsor;
import io.aida.carrot.models.SponsorList;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SponsorExhibitorAdapterTest extends ServerTestBase {

    private List<JSONObject> data(String key) {
        downloadEvent();
        return new EditionDataService(context).getEdition(10).getList(key);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void sponsorRowsHeadersAndFilter() throws Exception {
        List<Sponsor> sponsors = new ArrayList<>();
        for (JSONObject json : data("sponsors")) {
            sponsors.add(new Sponsor(json));
        }
        File logos = ActivityRouter.getSponsorImageDirectory(ActivityUtils.getImageWidth(context), ActivityUtils.getImageHeight(context));
        logos.mkdirs();
        new File(logos, "sp61.png").createNewFile();
        SponsorAdapter adapter = new SponsorAdapter(context, R.layout.sponsor_item, new SponsorList(sponsors));
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        assertEquals(View.GONE, adapter.getView(0, null, list).findViewById(R.id.sponsor_txt).getVisibility());
        assertEquals("Atelier Renard", text(adapter.getView(1, null, list), R.id.sponsor_txt));
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        assertNotEquals(adapter.getHeaderId(1), adapter.getHeaderId(2));
        assertEquals("Silver", text(adapter.getHeaderView(2, null, list), R.id.sticky_header_category));

        adapter.getFilter().filter("strap");
        waitFor(() -> list.getCount() == 1);
        assertEquals(2, adapter.getItemId(0));
    }

    @Test
    public void exhibitorRowsHeadersAndFilter() {
        List<Exhibitor> exhibitors = new ArrayList<>();
        for (JSONObject json : data("exhibitors")) {
            exhibitors.add(new Exhibitor(json));
        }
        ListView list = new ListView(context);
        ExhibitorAdapter adapter = new ExhibitorAdapter(context, R.layout.exhibitor_item, new ExhibitorSet(exhibitors));
        list.setAdapter(adapter);
        assertEquals("Stall: B03", text(adapter.getView(2, null, list), R.id.exhibitor_stall));
        assertNotEquals(adapter.getHeaderId(1), adapter.getHeaderId(2));
        assertEquals("Accessories", text(adapter.getHeaderView(2, null, list), R.id.sticky_header_category));

        adapter.getFilter().filter("renard");
        waitFor(() -> list.getCount() == 1);
        assertEquals(1, adapter.getItemId(0));
    }
}
