/*
 * Holds one user-image grid cell and opens the image browser when the cell is tapped. The adapter
 * sets image on each bind, and onClick passes that image's id and the adapter's myImagesOnly flag
 * to UserImagesBrowseActivity.
 */
package io.aida.carrot.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import io.aida.carrot.activities.userimages.UserImagesBrowseActivity;
import io.aida.carrot.models.UserImage;
import io.aida.carrot.titanbam.R;

class UserImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ImageView imageView;

    public UserImage image;
    public View rootView;
    final UserImagesAdapter adapter;
    private Context context;

    public UserImageHolder(UserImagesAdapter adapter, View view, Context context) {
        super(view);
        this.adapter = adapter;
        this.rootView = view;
        this.context = context;


        imageView = (ImageView) this.rootView.findViewById(R.id.user_image);
        // The whole cell receives taps, and this holder handles them.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent(this.context, UserImagesBrowseActivity.class);
        // Uses the image from the latest bind, so a recycled cell opens the image it now shows.
        intent.putExtra("Id", image.getId());
        intent.putExtra("my_images", adapter.myImagesOnly);

        context.startActivity(intent);
    }
}
