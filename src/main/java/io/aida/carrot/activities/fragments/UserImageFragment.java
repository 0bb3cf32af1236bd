/*
 * Shows one user image with its caption. The "image_name" and "image_caption" arguments are read,
 * and the file is looked up in a directory chosen by the device image width and height. If the
 * file does not exist, the inflated view is returned without an image. The caption is set only
 * when the image exists and the caption is non-empty.
 */
package io.aida.carrot.activities.fragments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.FontUtils;

import java.io.File;

public class UserImageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        String imageName = getArguments().getString("image_name");
        String caption = getArguments().getString("image_caption");
        File userImageDirectory = ActivityRouter.getUserImageDirectory(ActivityUtils.getImageWidth(getActivity()), ActivityUtils.getImageHeight(getActivity()));
        File aFile = new File(userImageDirectory, imageName);
        // attachToRoot is false because the containing view group attaches the returned view
        // itself.
        View aView = getLayoutInflater(bundle).inflate(R.layout.user_image_item, viewGroup, false);
        ImageView imageView = (ImageView) aView.findViewById(R.id.user_image);
        TextView captionText = (TextView) aView.findViewById(R.id.caption_text);
        if (aFile.exists()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(aFile.getAbsolutePath()));
            if (!caption.isEmpty()) {
                captionText.setTypeface(FontUtils.getRegularFont(getActivity()));
                captionText.setText(caption);
            }
        }

        return aView;
    }

}
