/*
 * Shows speakers as cards in a RecyclerView, filling name, title and company and loading each
 * photo from a local speaker-image folder chosen by the device's image size. Cards alternate the
 * photo side by position, and both image views receive the same bitmap, so whichever container is
 * visible shows it. A failure while loading the photo is logged and leaves the text already bound.
 */
package io.aida.carrot.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.carrot.models.Speaker;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;

import java.io.File;
import java.util.List;

public class SpeakersAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;

    private Context context;
    private List<Speaker> speakers;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        return createSpeakerHolder(parent, viewType);
    }

    public SpeakersAdapter(Context context, List<Speaker> speakers) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;

        this.speakers = speakers;
    }

    public SpeakerHolder createSpeakerHolder(final ViewGroup parent, final int viewType) {
        return new SpeakerHolder(inflater.inflate(R.layout.content_card, parent, false), context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindSpeaker((SpeakerHolder) holder, position);
    }

    public void bindSpeaker(final SpeakerHolder holder, final int position) {
        final Speaker speaker = speakers.get(position);
        // alternate the photo between the left and right side of the card
        if (position % 2 == 0) {
            // Even positions such as 0 and 2 use the left photo; odd ones such as 1 use the right.
            holder.rightImageContainer.setVisibility(View.GONE);
            holder.leftImageContainer.setVisibility(View.VISIBLE);
        } else {
            holder.leftImageContainer.setVisibility(View.GONE);
            holder.rightImageContainer.setVisibility(View.VISIBLE);
        }

        holder.nameView.setText(speaker.getName());
        holder.titleView.setText(speaker.getTitle());
        holder.companyView.setText(speaker.getCompany());
        // Read by the holder's click handler to open this speaker.
        holder.speakerIdentity = speaker.getIdentity();

        try {
            String imageName = speaker.getImageName();

            if (imageName != null) {
                // The folder depends on the image width and height reported for this context, so
                // only files saved for that size are found.
                File photoFolder = ActivityRouter.getSpeakerImageDirectory(ActivityUtils.getImageWidth(context), ActivityUtils.getImageHeight(context));
                File file = new File(photoFolder, imageName);

                // A missing file or a null image name leaves both image views unchanged.
                if (file.exists()) {
                    holder.leftImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    holder.rightImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                }
            }


        } catch (Exception e) {
            Log.e("SpeakersAdapter", "error setting image", e);
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id.
        return position;
    }


    @Override
    public int getItemCount() {
        return speakers.size();
    }

}
