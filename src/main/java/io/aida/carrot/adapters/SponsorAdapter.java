/*
 * Shows sponsors in a list with sticky category headers and a search filter. getView shows a
 * sponsor's logo from the local sponsor-image folder, or its name when no usable logo exists;
 * getHeaderView shows the category with a capitalised first letter. The visible list, sponsors, is
 * rewritten in place by SponsorFilter from the full allSponsors copy. Header ids come from the
 * visible list and item ids from both lists.
 */
package io.aida.carrot.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.carrot.models.Sponsor;
import io.aida.carrot.models.SponsorList;
import io.aida.carrot.stickylistheaders.StickyHeaderAdapter;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.FontUtils;

import java.io.File;
import java.util.logging.Logger;

public class SponsorAdapter extends ArrayAdapter<Sponsor> implements Filterable, StickyHeaderAdapter {
    /**
     * Shared with SponsorFilter, which logs each published result size.
     */
    static Logger logger = Logger.getLogger(SponsorAdapter.class.getSimpleName());

    private Context context;
    private int layoutId;
    private LayoutInflater inflater;
    /**
     * The image size is read once at construction and selects the logo folder for every row.
     */
    private int imageWidth;
    private int imageHeight;
    private SponsorFilter filter;

    /**
     * sponsors is the same list given to ArrayAdapter, so the filter's results written into it
     * are what getItem returns. allSponsors is the full copy made at construction, and it is what
     * the filter searches.
     */
    SponsorList sponsors;
    SponsorList allSponsors;


    public SponsorAdapter(Context context, int layoutId, SponsorList sponsors) {
        super(context, layoutId, sponsors);
        this.context = context;
        this.layoutId = layoutId;
        this.sponsors = sponsors;
        this.allSponsors = sponsors.copy();
        inflater = LayoutInflater.from(context);
        imageWidth = ActivityUtils.getImageWidth(context);
        imageHeight = ActivityUtils.getImageHeight(context);
        // One filter instance serves every getFilter call.
        filter = new SponsorFilter(this);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Sponsor sponsor = getItem(position);
        SponsorHolder holder;

        if (convertView == null) {
            holder = new SponsorHolder();
            // Inflated with a null parent, so the row root's XML layout parameters are not
            // applied.
            convertView = inflater.inflate(layoutId, null, false);
            holder.logoView = (ImageView) convertView.findViewById(R.id.sponsor_img);
            holder.textView = (TextView) convertView.findViewById(R.id.sponsor_txt);
            holder.textView.setTypeface(FontUtils.getLabelFont(context));
            convertView.setTag(holder);
        } else {
            holder = (SponsorHolder) convertView.getTag();
        }

        String imageName = sponsor.getImageName();

        // show the logo when it is available, otherwise fall back to the name
        holder.logoView.setVisibility(View.VISIBLE);
        // Both visibilities are reset first, so a recycled row that showed a name shows the logo
        // again when this sponsor has one.
        holder.textView.setVisibility(View.GONE);
        // A null or empty image name and a missing file both end in the name text.
        if (imageName != null && imageName.length() > 0) {
            File photoFolder = ActivityRouter.getSponsorImageDirectory(imageWidth, imageHeight);
            File file = new File(photoFolder, imageName);

            if (file.exists()) {
                holder.logoView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            } else {
                // Concatenating with "" makes a null name show as the text null.
                holder.textView.setText("" + sponsor.getName());
                holder.logoView.setVisibility(View.GONE);
                holder.textView.setVisibility(View.VISIBLE);
            }

        } else {
            holder.textView.setText("" + sponsor.getName());
            holder.logoView.setVisibility(View.GONE);
            holder.textView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        final Sponsor sponsor = getItem(position);
        HeaderHolder holder;

        if (convertView == null) {
            holder = new HeaderHolder();
            convertView = inflater.inflate(R.layout.sticky_header_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.sticky_header_category);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }

        String category = sponsor.getCategory();
        if (category != null && category.length() > 0) {
            // Upper-cases only the first letter and keeps the rest as it is, e.g. "gold" becomes
            // "Gold".
            category = category.substring(0, 1).toUpperCase() + category.substring(1, category.length());

        }

        // A null category becomes the text null here.
        category = "" + category;

        holder.titleView.setTypeface(FontUtils.getLabelFont(context));
        holder.titleView.setText(category);

        convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.custom_background));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Uses the visible list, so section ids follow the filtered positions.
        return sponsors.getSectionId(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the shown sponsor's index in allSponsors, found by indexOf, not its filtered
        // position; e.g. the only match of a search keeps its index from the full list.
        return allSponsors.indexOf(sponsors.get(position));
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
