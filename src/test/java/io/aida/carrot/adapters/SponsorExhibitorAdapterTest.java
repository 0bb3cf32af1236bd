/*
 * Checks the sponsor and exhibitor lists, which are grouped under sticky category headers and
 * filtered by a search box. Each test opens its screen the way a user would: it clicks the
 * screen's title in the landing screen's drawer and builds the activity that the click started.
 * The list is then laid out at a fixed 480 by 800 size, and its visible rows are rendered to one
 * string of headers and names. A search sets the box's text and polls until the row count matches.
 */
package io.aida.carrot.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.activities.InfoActivity;
import io.aida.carrot.models.NavigationItem;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

@RunWith(RobolectricTestRunner.class)
public class SponsorExhibitorAdapterTest extends ServerTestBase {

    @Test
    public void sponsorsByCategoryWithSearch() throws Exception {
        downloadEvent();
        // Creating an empty sp61.png in the sponsor image directory for this device's image size
        // is what gives one sponsor a logo file.
        File logos = ActivityRouter.getSponsorImageDirectory(ActivityUtils.getImageWidth(context), ActivityUtils.getImageHeight(context));
        logos.mkdirs();
        new File(logos, "sp61.png").createNewFile();
        Activity screen = fromDrawer("Sponsors");
        StickyListHeadersListView list = screen.findViewById(R.id.category_list);
        // The stored order is Gold, Silver, Gold; Kaito Watches shows its logo instead of its name.
        assertEquals("Gold:|Atelier Renard|Silver:Strap Works", rows(list, R.id.sponsor_txt));
        // The lowercase query matches Strap Works, so matching ignores case.
        search(screen, list, "strap", 1);
        assertEquals("Silver:Strap Works", rows(list, R.id.sponsor_txt));
        // After filtering, the only row reports id 2, so item ids come from the sponsor rather
        // than from the row position.
        assertEquals(2, list.getAdapter().getItemId(0));
    }

    @Test
    public void exhibitorsByCategoryWithSearch() {
        downloadEvent();
        Activity screen = fromDrawer("Exhibitors");
        StickyListHeadersListView list = screen.findViewById(R.id.category_list);
        // A header is drawn once per group: Atelier Renard follows Kaito Watches under the same
        // Watchmakers header, so no header text comes before it.
        String all = "Watchmakers:Kaito Watches|Atelier Renard|Accessories:Strap Works";
        assertEquals(all, rows(list, R.id.exhibitor_name));
        search(screen, list, "renard", 1);
        assertEquals("Watchmakers:Atelier Renard", rows(list, R.id.exhibitor_name));
        // No exhibitor matches quartz, so the list empties; clearing the text brings back all
        // three rows in their original grouping.
        search(screen, list, "quartz", 0);
        search(screen, list, "", 3);
        assertEquals(all, rows(list, R.id.exhibitor_name));
    }

    /**
     * Builds the landing screen and clicks each drawer item whose title matches, then builds the
     * activity named by the first intent it started.
     */
    private Activity fromDrawer(String title) {
        Activity landing = Robolectric.buildActivity(InfoActivity.class).setup().get();
        ListView drawer = landing.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getCount(); i++) {
            if (title.equals(((NavigationItem) drawer.getItemAtPosition(i)).getTitle())) {
                drawer.performItemClick(null, i, i);
            }
        }
        Intent intent = shadowOf(landing).getNextStartedActivity();
        try {
            // Looks up the class by the name in the intent so that one helper serves any screen;
            // an unknown name fails the test as an AssertionError.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void search(Activity screen, StickyListHeadersListView list, String text, int count) {
        ((EditText) screen.findViewById(R.id.search_text)).setText(text);
        waitFor(() -> list.getCount() == count);
    }

    /**
     * The rows shown, each preceded by its header's text when a header is drawn above it.
     */
    private static String rows(StickyListHeadersListView list, int textId) {
        // The list creates its child views only after measure and layout, and rows that fall
        // outside the 800 height are left out of the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getListChildCount(); i++) {
            WrapperView row = (WrapperView) list.getListChildAt(i);
            // Rows are joined with a bar and each header text ends with a colon; a hidden name
            // view adds nothing. For example, the rows Kaito (logo only, under Gold), Atelier
            // Renard, and Strap Works (under Silver) render as Gold:|Atelier Renard|Silver:Strap
            // Works.
            shown.append(i == 0 ? "" : "|").append(row.hasHeader() ? ((TextView) row.getHeader()).getText() + ":" : "");
            TextView text = row.getItem().findViewById(textId);
            shown.append(text.getVisibility() == View.VISIBLE ? text.getText() : "");
        }
        return shown.toString();
    }
}
