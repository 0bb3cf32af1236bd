/*
 * Robolectric tests of the attractions list and the FAQ screen. They run against the server that
 * ServerTestBase starts and fill the local store with downloadEvent, which saves edition 10 of the
 * sample data.
 */
package io.aida.carrot.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.activities.attractions.AttractionsActivity;
import io.aida.carrot.activities.faq.FaqsActivity;
import io.aida.carrot.services.ImageService;
import io.aida.carrot.titanbam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreAndFaqTest extends ServerTestBase {

    @Test
    public void attractionRowsOpenDirections() {
        downloadEvent();
        // The screen reads the attractions already stored by downloadEvent, and the sample has
        // two.
        AttractionsActivity activity = Robolectric.setupActivity(AttractionsActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.attractions_list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Benjakitti Forest Park", ((TextView) row.findViewById(R.id.attraction_name)).getText().toString());
        // No image file has been synced yet, so the row is built without a picture.
        assertNull(((ImageView) row.findViewById(R.id.attraction_image)).getDrawable());
        new ImageService(activity).syncAttractionImages(10, 1);
        // A new row is built after the sync because the earlier one is not checked again; this one
        // must show the synced picture.
        assertNotNull(((ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.attraction_image)).getDrawable());
        // A tap on the row starts an activity whose data string ends with the attraction's
        // coordinates.
        row.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("13.729,100.558"));
    }

    @Test
    public void faqsEmptyThenQuestionsAndAnswers() {
        // No edition is stored yet, so the screen must show its empty view.
        FaqsActivity empty = Robolectric.setupActivity(FaqsActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.faq_empty).getVisibility());

        downloadEvent();
        ExpandableListView list = (ExpandableListView) Robolectric.setupActivity(FaqsActivity.class).findViewById(R.id.faq_list);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Child 0 of group 1 is the single answer under the second question.
        View answer = list.getExpandableListAdapter().getChildView(1, 0, true, null, list);
        assertEquals("Yes, the network is BAM-Guest.", ((TextView) answer).getText().toString());
    }
}
