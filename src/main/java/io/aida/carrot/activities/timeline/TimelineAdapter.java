/*
 * Binds timeline items to cards in a RecyclerView. setItems replaces the list, and
 * notifyDataSetChanged must follow it. Each bind fills the title, relative time and text, and
 * hides the card view when the item has no entries. It then hands those entries to the holder.
 * UserImage items show a photo from the user image folder for the device's image size, but only if
 * the file exists.
 */
package io.aida.carrot.activities.timeline;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.carrot.models.TimelineItem;
import io.aida.carrot.models.UserImage;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Cards of the merged timeline feed, in the order given; a photo card shows its downloaded photo.
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimelineViewHolder> {
    final Context context;
    /**
     * Starts empty, so getItemCount is 0 before the first setItems.
     */
    private List<TimelineItem> items = new ArrayList<TimelineItem>();

    public TimelineAdapter(Context context) {
        this.context = context;
    }

    void setItems(List<TimelineItem> items) {
        // The list is stored by reference, not copied.
        this.items = items;
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimelineViewHolder(this, LayoutInflater.from(context).inflate(R.layout.timeline_item, parent, false), context);
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder holder, int position) {
        TimelineItem item = items.get(position);
        // The holder keeps the bound item and its position for its own handlers.
        holder.item = item;
        holder.position = position;
        holder.userName.setText(item.getTitle());
        // The date is shown relative to now, for example "5 minutes ago".
        holder.timeText.setText(DateUtils.getRelativeTimeSpanString(item.getDate().getTime()));
        holder.descriptionText.setText(item.getText());
        holder.cardView.setVisibility(item.getEntries().isEmpty() ? View.GONE : View.VISIBLE);
        // Other items get null, which clears any photo a recycled holder showed before.
        holder.contentImage.setImageDrawable(item instanceof UserImage ? photo((UserImage) item) : null);
        holder.setItems(item.getEntries());
    }

    private Drawable photo(UserImage image) {
        File folder = ActivityRouter.getUserImageDirectory(ActivityUtils.getImageWidth(context), ActivityUtils.getImageHeight(context));
        File file = new File(folder, String.valueOf(image.getFileName()));
        // A missing file gives null, so the card shows no image. The path is decoded into a bitmap
        // on each bind.
        return file.isFile() ? new BitmapDrawable(context.getResources(), file.getPath()) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
