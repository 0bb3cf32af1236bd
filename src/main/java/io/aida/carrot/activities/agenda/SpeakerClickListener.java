/*
 * Opens SpeakerActivity for one speaker when its view is clicked, passing the speaker id as the
 * "speaker_identity" extra that SpeakerActivity reads. The fragment supplies the activity used to
 * start the new screen.
 */
package io.aida.carrot.activities.agenda;

import android.content.Intent;
import android.view.View;

import io.aida.carrot.models.Speaker;

class SpeakerClickListener implements View.OnClickListener {
    final AgendaFragment parent;
    final Speaker speaker;

    SpeakerClickListener(AgendaFragment parent, Speaker speaker) {
        this.parent = parent;
        this.speaker = speaker;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.getActivity(), SpeakerActivity.class);
        intent.putExtra("speaker_identity",speaker.getId());
        parent.getActivity().startActivity(intent);
    }
}
