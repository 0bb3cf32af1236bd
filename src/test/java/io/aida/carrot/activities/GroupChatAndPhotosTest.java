package io.aida.carrot.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.activities.timeline.TimelineActivity;
import io.aida.carrot.activities.timeline.TimelineViewHolder;
import io.aida.carrot.activities.userimages.UploadUserImageActivity;
import io.aida.carrot.activities.userimages.UserImagesActivity;
import io.aida.carrot.models.PollList;
import io.aida.carrot.models.TimelineItem;
import io.aida.carrot.models.UserImage;
import io.aida.carrot.models.UserImageList;
import io.aida.carrot.services.ImageService;
import io.aida.carrot.services.PollService;
import io.aida.carrot.services.UserImageService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.ListCallback;
import io.aida.carrot.utils.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GroupChatAndPhotosTest extends ServerTestBase {

    @Test
    public void feedNewestFirstOpensCards() {
        downloadEvent();
        PollService polls = new PollService(context);
        polls.fetchPolls(10, null, new ResultCallback<PollList>() {});
        UserImageService images = new UserImageService(context);
        images.fetchUserImages(1, 10, new ListCallback<UserImageList>() {
            public void onResult(boolean success, UserImageList result) {}
        });
        waitFor(() -> images.getUserImages(10).size() == 2 && polls.getPolls(10, null).size() == 2);
        TimelineActivity activity = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        RecyclerView feed = activity.findViewById(R.id.timeline_list);
        waitFor(() -> feed.getAdapter().getItemCount() == 8);
        feed.layout(0, 0, 480, 8000);
        String[] titles = {"Best day-one session?", "Lunch", "", "Favourite complication?", "", "Keynote", "Doors open", "Events Desk"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) feed.getChildAt(i).findViewById(R.id.user)).getText().toString());
        }
        feed.getChildAt(0).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        feed.getChildAt(2).performClick();
        assertEquals(402, shadowOf(activity).getNextStartedActivity().getIntExtra("Id", 0));
        signIn();
        feed.getChildAt(0).performClick();
        assertEquals(202, shadowOf(activity).getNextStartedActivity().getIntExtra("poll_id", 0));
    }

    @Test
    @Config(qualifiers = "w320dp-h337dp")
    public void scrolledFeedShowsEachNewsPictureAndPhoto() {
        downloadEvent();
        UserImageService images = new UserImageService(context);
        images.fetchUserImages(1, 10, new ListCallback<UserImageList>() {
            public void onResult(boolean success, UserImageList result) {}
        });
        waitFor(() -> images.getUserImages(10).size() == 2);
        new ImageService(context).syncCatalogueImages(10, 1);
        new ImageService(context).syncUserImages(10, 1);
        RecyclerView feed = Robolectric.buildActivity(TimelineActivity.class).setup().get().findViewById(R.id.timeline_list);
        waitFor(() -> feed.getAdapter().getItemCount() == 6);
        Set<String> seen = new HashSet<>();
        do {
            feed.scrollBy(0, 40);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < feed.getChildCount(); i++) {
                TimelineItem item = (TimelineItem) ((TimelineViewHolder) feed.getChildViewHolder(feed.getChildAt(i))).item;
                ImageView picture = feed.getChildAt(i).findViewById(item instanceof UserImage ? R.id.content_image : R.id.image_card);
                if (item instanceof UserImage || !item.getEntries().isEmpty()) {
                    assertNotNull(item.getTitle() + item.getText(), picture.getDrawable());
                    seen.add(item.getText());
                }
                if (!(item instanceof UserImage)) assertEquals(0, feed.getChildAt(i).findViewById(R.id.content_image).getHeight());
            }
        } while (feed.canScrollVertically(1));
        assertEquals(4, seen.size());
    }

    @Test
    public void postsNonEmptyTextWhenSignedIn() {
        downloadEvent();
        TimelineActivity activity = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.post_text);
        View send = activity.findViewById(R.id.post_send);
        text.setText("Hello all");
        send.performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        signIn();
        text.setText("  ");
        send.performClick();
        text.setText("Hello all");
        send.performClick();
        RecyclerView feed = activity.findViewById(R.id.timeline_list);
        waitFor(() -> feed.getAdapter().getItemCount() == 5);
        assertEquals(1, server.received("posts").size());
    }

    @Test
    public void imagesAndCapturedPhotoUpload() throws Exception {
        downloadEvent();
        UserImagesActivity activity = Robolectric.buildActivity(UserImagesActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.user_images_grid);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.capture_btn).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        signIn();
        // Below R the framework hands file outputs to the media provider, which the host lacks.
        activity.getApplicationInfo().targetSdkVersion = 30;
        assertFalse(capture(activity, Activity.RESULT_CANCELED).exists());
        File photo = capture(activity, Activity.RESULT_OK);
        UploadUserImageActivity uploader = Robolectric.buildActivity(UploadUserImageActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) uploader.findViewById(R.id.caption)).setText("Lunch queue");
        View button = uploader.findViewById(R.id.upload_btn);
        String url = ActivityUtils.getServerUrl(context);
        ActivityUtils.setServerUrl(context, "http://127.0.0.1:1");
        button.performClick();
        waitFor(button::isEnabled);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not upload") && photo.exists());

        ActivityUtils.setServerUrl(context, url);
        button.performClick();
        waitFor(uploader::isFinishing);
        assertFalse(photo.exists());
        assertEquals("Lunch queue", server.received("images").get(0).get("caption").getAsString());
    }

    private static File capture(UserImagesActivity activity, int result) throws Exception {
        activity.findViewById(R.id.capture_btn).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        shadowOf(activity).receiveResult(camera, result, null);
        return photo;
    }
}
