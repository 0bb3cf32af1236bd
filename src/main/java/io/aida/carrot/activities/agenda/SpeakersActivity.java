/*
 * Lists every speaker of the current edition in a vertical RecyclerView backed by SpeakersAdapter,
 * under the title "Speakers". If the edition lookup returns null, the list gets no layout manager
 * or adapter and shows nothing.
 */
package io.aida.carrot.activities.agenda;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.aida.carrot.activities.NavigationActivity;
import io.aida.carrot.adapters.SpeakersAdapter;
import io.aida.carrot.models.Edition;
import io.aida.carrot.models.Speaker;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import java.util.List;

public class SpeakersActivity extends NavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(savedInstanceState, R.layout.speakers_list);
        RecyclerView lvSpeakers = (RecyclerView) findViewById(R.id.list_view_speakers);
        EditionDataService service = new EditionDataService(this);
        Edition edition = service.getEdition(ActivityUtils.getEditionId(this));

        if (edition != null) {
            List<Speaker> speakers = edition.getSpeakers();

            // A fixed size lets RecyclerView skip re-measuring itself when adapter contents
            // change; LinearLayoutManager lays rows out vertically by default.
            lvSpeakers.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            lvSpeakers.setLayoutManager(layoutManager);
            SpeakersAdapter speakersAdapter = new SpeakersAdapter(this, speakers);
            lvSpeakers.setAdapter(speakersAdapter);
        }
    }

    @Override
    public String getTitleText() {
        return "Speakers";
    }


}
