/*
 * Renders each attraction, held as a raw JSON object, as a row with its name, its description and
 * an image read from local storage. The whole row opens directions to the attraction's
 * coordinates. The image folder is chosen once per adapter from the device's image size.
 */
package io.aida.carrot.activities.attractions;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.carrot.activities.DirectionsClickListener;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * Rows of an attraction's name, description and synced image.
 */
class AttractionsAdapter extends ArrayAdapter<JSONObject> {
    final Activity activity;
    private final File imageFolder;

    AttractionsAdapter(Activity activity, List<JSONObject> attractions) {
        super(activity, R.layout.attraction_item, attractions);
        this.activity = activity;
        // The folder depends on the image width and height reported for this activity, so images
        // are looked up only in the directory for that size.
        imageFolder = ActivityRouter.getAttractionImageDirectory(ActivityUtils.getImageWidth(activity),
                ActivityUtils.getImageHeight(activity));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. New rows are inflated through the activity's inflater without
        // being attached to the parent.
        View view = null == convertView ? activity.getLayoutInflater().inflate(R.layout.attraction_item, parent, false) : convertView;
        JSONObject attraction = getItem(position);
        ((TextView) view.findViewById(R.id.attraction_name)).setText(attraction.optString("name"));
        ((TextView) view.findViewById(R.id.attraction_description)).setText(attraction.optString("description"));
        // A missing image file clears the image view, so a recycled row never keeps the previous
        // attraction's picture.
        File image = new File(imageFolder, attraction.optString("image"));
        ((ImageView) view.findViewById(R.id.attraction_image))
                .setImageDrawable(image.isFile() ? new BitmapDrawable(activity.getResources(), image.getPath()) : null);
        // A new listener is set on every bind, so a recycled row never keeps its previous
        // attraction's coordinates. optDouble gives NaN when a coordinate is absent.
        view.setOnClickListener(new DirectionsClickListener(activity,
                attraction.optDouble("latitude"), attraction.optDouble("longitude")));
        return view;
    }
}
