/*
 * Looks up speaker num of session itemId in the stored edition named by editionId, then fills a
 * page with that speaker's name, title and photo. Tapping the page opens the speaker's own screen.
 */
package io.aida.carrot.activities.agenda;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.carrot.models.Speaker;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;

import java.io.File;

/**
 * A page of the session's speakers pager: photo, name and title of speaker num of session itemId.
 * A tap opens SpeakerActivity.
 */
public class AgendaFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The arguments must name a stored edition, a session in it and a speaker index. List.get
        // throws when num is outside the speaker list.
        Speaker speaker = new EditionDataService(getActivity()).getEdition(args.getInt("editionId"))
                .getSession(args.getString("itemId")).getSpeakers().get(args.getInt("num"));
        View view = inflater.inflate(R.layout.agenda_speaker_page, container, false);
        ((TextView) view.findViewById(R.id.name)).setText(speaker.getName());
        ((TextView) view.findViewById(R.id.title)).setText(speaker.getTitle());
        // With no image name, the layout's default image is kept.
        String imageName = speaker.getImageName();
        if (imageName != null) {
            // The image folder is chosen by the device's image width and height, so the same file
            // name resolves under the directory for that size.
            File file = new File(ActivityRouter.getSpeakerImageDirectory(ActivityUtils.getImageWidth(getActivity()),
                    ActivityUtils.getImageHeight(getActivity())), imageName);
            // A named photo that is not yet on disk also leaves the default image.
            if (file.exists()) {
                ((ImageView) view.findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            }
        }
        // The whole page takes the tap, not just the photo.
        view.setOnClickListener(new SpeakerClickListener(this, speaker));
        return view;
    }
}
