/*
 * Shows user images as a RecyclerView grid, loading each picture with Picasso from a local folder
 * chosen by the device's image size. Every bind first cancels the cell's pending request and
 * clears its picture, then records the image on the holder for its click handler. The myImagesOnly
 * flag is held here and read by the holder when it opens the browser.
 */
package io.aida.carrot.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import io.aida.carrot.models.UserImage;
import io.aida.carrot.models.UserImageList;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;

import java.io.File;

public class UserImagesAdapter extends RecyclerView.Adapter {

    /**
     * Passed unchanged to the browse activity by each holder's click.
     */
    boolean myImagesOnly = false;
    private final LayoutInflater inflater;

    private Context context;
    private UserImageList images;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        return createUserImageHolder(parent, viewType);
    }

    public UserImagesAdapter(Context context, UserImageList images, boolean myImagesOnly) {
        this.myImagesOnly = myImagesOnly;
        this.inflater = LayoutInflater.from(context);
        this.context = context;

        this.images = images;
    }

    /**
     * Swaps the list reference only; no change notification is sent here.
     */
    public void setImages(UserImageList images) {
        this.images = images;
    }

    public UserImageHolder createUserImageHolder(final ViewGroup parent, final int viewType) {
        return new UserImageHolder(this, inflater.inflate(R.layout.user_images_item, parent, false), context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindImage((UserImageHolder) holder, position);
    }

    /**
     * Loads only when the file exists in the user-image folder for the current size, scaled to
     * 300x300. Otherwise the holder shows no picture; holder.image is always the listed image.
     */
    public void bindImage(final UserImageHolder holder, final int position) {
        UserImage image = images.get(position);
        holder.image = image;
        // Cancelling first stops an earlier request for a recycled cell from landing after this
        // bind.
        Picasso.with(context).cancelRequest(holder.imageView);
        // Cleared so that a cell whose new image file is missing shows nothing instead of the
        // previous picture.
        holder.imageView.setImageDrawable(null);

        try {
            String imageName = image.getImageName();

            if (imageName != null) {
                File photoFolder = ActivityRouter.getUserImageDirectory(ActivityUtils.getImageWidth(context), ActivityUtils.getImageHeight(context));
                File file = new File(photoFolder, imageName);

                if (file.exists()) {

                    // centerCrop fills the 300x300 box and trims the overflow; e.g. a 600x400
                    // image is scaled to 450x300 and its sides are cut to 300 wide.
                    Picasso.with(context)
                            .load(file)
                            .resize(300, 300)
                            .centerCrop()
                            .into(holder.imageView);
                }
            }


        } catch (Exception e) {
            Log.e("UserImagesAdapter", "error setting image", e);
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id.
        return position;
    }


    @Override
    public int getItemCount() {
        return images.size();
    }

}
