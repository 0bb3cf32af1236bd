/*
 * Holds the views of one speaker card and opens that speaker's page when the card is tapped. The
 * constructor looks up each view once, makes the holder the card's click listener and sets fonts.
 * The adapter writes speakerIdentity on every bind, and onClick passes it to SpeakerActivity.
 */
package io.aida.carrot.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.carrot.activities.agenda.SpeakerActivity;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.FontUtils;

public class SpeakerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView nameView;
    public final TextView titleView;
    public final TextView companyView;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final View leftImageContainer;
    public final View rightImageContainer;

    /**
     * Written by each bind, so a recycled card opens the speaker it now shows.
     */
    public String speakerIdentity;
    public View rootView;
    private Context context;

    public SpeakerHolder(View view, Context context) {
        super(view);
        this.rootView = view;
        this.context = context;

        nameView = (TextView) this.rootView.findViewById(R.id.name);
        titleView = (TextView) this.rootView.findViewById(R.id.title);
        companyView = (TextView) this.rootView.findViewById(R.id.company);
        leftImage = (ImageView) this.rootView.findViewById(R.id.left_image);
        rightImage = (ImageView) this.rootView.findViewById(R.id.right_image);
        this.leftImageContainer = this.rootView.findViewById(R.id.left_image_container);
        this.rightImageContainer = this.rootView.findViewById(R.id.right_image_container);
        // The holder itself receives taps on the whole card, not only on a view inside it.
        view.setOnClickListener(this);


        // Title font for the name, body font for the title and company.
        nameView.setTypeface(FontUtils.getTitleFont(context));
        titleView.setTypeface(FontUtils.getBodyFont(context));
        companyView.setTypeface(FontUtils.getBodyFont(context));

    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent(this.context, SpeakerActivity.class);
        intent.putExtra("speaker_identity", this.speakerIdentity);

        context.startActivity(intent);
    }
}
