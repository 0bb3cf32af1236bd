/*
 * Shows a single speaker's name, title, company, bio and photo. The speaker is looked up in the
 * current edition by the "speaker_identity" extra that SpeakerClickListener puts in the launching
 * intent. The name uses the bold font and the other texts use the body font from FontUtils. The
 * photo is read from a directory chosen by the device image width and height. A null image name or
 * a missing file leaves the image view unchanged, and any exception is only logged.
 */
package io.aida.carrot.activities.agenda;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.models.Edition;
import io.aida.carrot.models.Speaker;
import io.aida.carrot.services.EditionDataService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.FontUtils;

import java.io.File;

public class SpeakerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(savedInstanceState, R.layout.agenda_speaker);
        int editionId = ActivityUtils.getEditionId(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Requires the intent to carry extras holding the speaker id string.
        String speakerId = bundle.getString("speaker_identity");

        EditionDataService service = new EditionDataService(this);
        Edition edition = service.getEdition(editionId);
        Speaker speaker = edition.getSpeaker(speakerId);

        TextView name = (TextView)findViewById(R.id.name);
        TextView title = (TextView)findViewById(R.id.title);
        TextView company = (TextView)findViewById(R.id.company);
        TextView bio = (TextView)findViewById(R.id.bio);
        ImageView imageView = (ImageView)findViewById(R.id.image);

        name.setTypeface(FontUtils.getBoldFont(this));
        title.setTypeface(FontUtils.getBodyFont(this));
        company.setTypeface(FontUtils.getBodyFont(this));
        bio.setTypeface(FontUtils.getBodyFont(this));

        name.setText(speaker.getName());
        title.setText(speaker.getTitle());
        company.setText(speaker.getCompany());
        bio.setText(speaker.getBio());
        // Image loading is wrapped so that a directory or decode failure never stops the screen
        // from opening.
        try {
            String imageName = speaker.getImageName();
            if (imageName != null) {
                File speakerImageDirectory = ActivityRouter.getSpeakerImageDirectory(ActivityUtils.getImageWidth(this), ActivityUtils.getImageHeight(this));
                File file = new File(speakerImageDirectory, imageName);
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    imageView.setImageBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            Log.e("SpeakersAdapter", "error setting image", e);
        }

    }

    @Override
    public String getScreenName() {
        return "Speaker";
    }

}
