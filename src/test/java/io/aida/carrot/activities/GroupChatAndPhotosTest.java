/*
 * Robolectric tests of the timeline feed and the user photo screens, run against ServerTestBase's
 * server with edition 10 downloaded. They cover feed order and what a tap on each card opens, and
 * that pictures load while the feed scrolls and then stop changing once the screen is destroyed.
 * Others check that posting needs sign-in and non-blank text. The last covers the photo grid,
 * camera capture, a restart while the camera is open, and a failed then successful upload.
 */
package io.aida.carrot.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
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
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.ListCallback;
import io.aida.carrot.utils.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GroupChatAndPhotosTest extends ServerTestBase {

    @Test
    public void feedNewestFirstOpensCards() {
        downloadEvent();
        PollService polls = new PollService(context);
        // The callbacks do nothing; the test watches the services' stored lists instead.
        polls.fetchPolls(10, null, new ResultCallback<PollList>() {});
        UserImageService images = new UserImageService(context);
        images.fetchUserImages(1, 10, new ListCallback<UserImageList>() {
            public void onResult(boolean success, UserImageList result) {}
        });
        // Both fetches run in the background, so the test waits until two photos and two polls are
        // stored before building the screen that reads them.
        waitFor(() -> images.getUserImages(10).size() == 2 && polls.getPolls(10, null).size() == 2);
        TimelineActivity activity = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        RecyclerView feed = activity.findViewById(R.id.timeline_list);
        waitFor(() -> feed.getAdapter().getItemCount() == 8);
        // Laying out a tall area creates all eight children, so child i matches adapter position
        // i.
        feed.layout(0, 0, 480, 8000);
        // Expected text of the user field for each card, newest first; an empty string means the
        // card shows no user text.
        String[] titles = {"Best day-one session?", "Lunch", "", "Favourite complication?", "", "Keynote", "Doors open", "Events Desk"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) feed.getChildAt(i).findViewById(R.id.user)).getText().toString());
        }
        // Before sign-in, a tap on a poll card shows a dialog instead of opening the poll.
        feed.getChildAt(0).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        feed.getChildAt(2).performClick();
        // The third card opens its item's screen with extra Id 402.
        assertEquals(402, shadowOf(activity).getNextStartedActivity().getIntExtra("Id", 0));
        signIn();
        feed.getChildAt(0).performClick();
        // After sign-in, the same poll tap starts the poll screen with poll_id 202.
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
        // Catalogue and photo pictures are synced to local files before the screen is built.
        new ImageService(context).syncCatalogueImages(10, 1);
        new ImageService(context).syncUserImages(10, 1);
        ActivityController<TimelineActivity> screen = Robolectric.buildActivity(TimelineActivity.class).setup();
        RecyclerView feed = screen.get().findViewById(R.id.timeline_list);
        // Six cards, because no polls were fetched in this test.
        waitFor(() -> feed.getAdapter().getItemCount() == 6);
        Set<String> seen = new HashSet<>();
        // Scrolls 40 px at a time and idles the main looper so that picture loads finish. It then
        // checks every visible card, and stops once the feed cannot scroll further down.
        do {
            feed.scrollBy(0, 40);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < feed.getChildCount(); i++) {
                TimelineItem item = (TimelineItem) ((TimelineViewHolder) feed.getChildViewHolder(feed.getChildAt(i))).item;
                // Photos show their picture in content_image and every other card in image_card.
                ImageView picture = feed.getChildAt(i).findViewById(item instanceof UserImage ? R.id.content_image : R.id.image_card);
                // Only photos and cards with entries must show a picture; their texts are
                // collected so that each one counts once.
                if (item instanceof UserImage || !item.getEntries().isEmpty()) {
                    assertNotNull(item.getTitle() + item.getText(), picture.getDrawable());
                    seen.add(item.getText());
                }
                // Non-photo cards keep the photo view collapsed to zero height.
                if (!(item instanceof UserImage)) assertEquals(0, feed.getChildAt(i).findViewById(R.id.content_image).getHeight());
            }
        } while (feed.canScrollVertically(1));
        // Four distinct picture cards must have been seen across the whole scroll.
        assertEquals(4, seen.size());

        ImageView news = null;
        for (int i = 0; i < feed.getChildCount(); i++) {
            // Keeps the last visible card that has entries.
            if (!((TimelineItem) ((TimelineViewHolder) feed.getChildViewHolder(feed.getChildAt(i))).item).getEntries().isEmpty()) {
                news = feed.getChildAt(i).findViewById(R.id.image_card);
            }
        }
        // Once the screen is destroyed, the card's bitmap after 5 s and after 15 s more must be
        // the same object, so its picture no longer changes.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Bitmap last = ((BitmapDrawable) news.getDrawable()).getBitmap();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertSame(last, ((BitmapDrawable) news.getDrawable()).getBitmap());
    }

    @Test
    public void postsNonEmptyTextWhenSignedIn() {
        downloadEvent();
        TimelineActivity activity = Robolectric.buildActivity(TimelineActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.post_text);
        View send = activity.findViewById(R.id.post_send);
        text.setText("Hello all");
        send.performClick();
        // Sending while signed out shows a dialog.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        signIn();
        // Whitespace-only text is sent first; only the later "Hello all" may reach the server.
        text.setText("  ");
        send.performClick();
        text.setText("Hello all");
        send.performClick();
        RecyclerView feed = activity.findViewById(R.id.timeline_list);
        // Waits until the new post shows in the feed.
        waitFor(() -> feed.getAdapter().getItemCount() == 5);
        // Exactly one post arrived, so the blank text was never sent.
        assertEquals(1, server.received("posts").size());
    }

    @Test
    public void imagesAndCapturedPhotoUpload() throws Exception {
        downloadEvent();
        ActivityController<UserImagesActivity> screen = Robolectric.buildActivity(UserImagesActivity.class).setup();
        UserImagesActivity activity = screen.get();
        RecyclerView grid = activity.findViewById(R.id.user_images_grid);
        // The sample edition has two user images.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        File folder = ActivityRouter.getUserImageDirectory(ActivityUtils.getImageWidth(context), ActivityUtils.getImageHeight(context));
        // Both pictures are cached as files in a folder that depends on the screen's image size.
        waitFor(() -> new File(folder, "u401.png").exists() && new File(folder, "u402.png").exists());
        // With one cached file removed, a tap must still open that photo.
        new File(folder, "u402.png").delete();
        // One holder is rebound for both positions, as recycling would do. Each tap must report
        // the id of its current binding, so the set ends with both 401 and 402.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        Set<Integer> opened = new HashSet<>();
        for (int position = 0; position < 2; position++) {
            grid.getAdapter().bindViewHolder(holder, position);
            holder.itemView.performClick();
            opened.add(shadowOf(activity).getNextStartedActivity().getIntExtra("Id", 0));
        }
        assertEquals(new HashSet<>(Arrays.asList(401, 402)), opened);
        activity.findViewById(R.id.capture_btn).performClick();
        // The camera button also asks for sign-in first.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        signIn();
        // Below R the framework hands file outputs to the media provider, which the host lacks.
        activity.getApplicationInfo().targetSdkVersion = 30;
        // A cancelled capture must leave no photo file behind, even though the camera wrote bytes
        // there.
        assertFalse(capture(activity, Activity.RESULT_CANCELED).exists());
        // The app is restarted while the camera is in front: only the saved state keeps the path.
        activity.findViewById(R.id.capture_btn).performClick();
        File photo = new File(((Uri) shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        Bundle saved = new Bundle();
        screen.saveInstanceState(saved);
        Field pending = UserImagesActivity.class.getDeclaredField("pendingPhoto");
        pending.setAccessible(true);
        // The static field is cleared through reflection, as a process restart would clear it, so
        // the restarted screen has only the bundle.
        pending.set(null, null);
        UserImagesActivity restarted = Robolectric.buildActivity(UserImagesActivity.class).setup(saved).get();
        // A RESULT_OK with no data: the photo path must come from the restored state.
        shadowOf(restarted).callOnActivityResult(0, Activity.RESULT_OK, null);
        // The intent the result started is handed to the upload screen, and recreate checks that
        // the photo survives a configuration change.
        ActivityController<UploadUserImageActivity> upload = Robolectric.buildActivity(UploadUserImageActivity.class,
                shadowOf(restarted).getNextStartedActivity()).setup();
        upload.recreate();
        UploadUserImageActivity uploader = upload.get();
        ((EditText) uploader.findViewById(R.id.caption)).setText("Lunch queue");
        View button = uploader.findViewById(R.id.upload_btn);
        String url = ActivityUtils.getServerUrl(context);
        // Nothing listens on port 1 of the loopback address, so this upload fails.
        ActivityUtils.setServerUrl(context, "http://127.0.0.1:1");
        button.performClick();
        // The button is enabled again after the failure, and the photo must stay on disk for a
        // retry.
        waitFor(button::isEnabled);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not upload") && photo.exists());

        ActivityUtils.setServerUrl(context, url);
        // Retried against the real server: the screen finishes, the photo file is removed, and the
        // server received the caption.
        button.performClick();
        waitFor(uploader::isFinishing);
        assertFalse(photo.exists());
        assertEquals("Lunch queue", server.received("images").get(0).get("caption").getAsString());
    }

    /**
     * Taps capture, writes three bytes to the camera's output path, delivers the given result, and
     * returns the file so the caller can check whether it remains.
     */
    private static File capture(UserImagesActivity activity, int result) throws Exception {
        activity.findViewById(R.id.capture_btn).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        shadowOf(activity).receiveResult(camera, result, null);
        return photo;
    }
}
