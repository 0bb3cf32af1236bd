package io.aida.carrot.activities.timeline;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.carrot.activities.polls.PollActivity;
import io.aida.carrot.activities.quiz.QuizActivity;
import io.aida.carrot.activities.userimages.UserImagesBrowseActivity;
import io.aida.carrot.models.FeedEntry;
import io.aida.carrot.models.FeedItem;
import io.aida.carrot.models.Poll;
import io.aida.carrot.models.Quiz;
import io.aida.carrot.models.UserImage;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;
import io.aida.carrot.utils.FontUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one timeline card. A tap opens the poll, quiz or user image in item, and the card image
 * steps through the entries from setItems every 5 seconds.
 */
public class TimelineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView userName;
    TextView timeText;
    TextView descriptionText;
    ImageView avatarImage;
    ImageView contentImage;

    ImageView cardImage;
    View cardView;

    public View rootView;
    final TimelineAdapter adapter;

    Context context;
    public FeedItem item;

    public int position = 0;

    /**
     * Set by setItems and cleared when the loop ends on an empty list, so one loop runs at a time.
     */
    public boolean started = false;
    private List<FeedEntry> items = new ArrayList<>();
    private int index = 0;

    public TimelineViewHolder(TimelineAdapter adapter, View itemView, Context context) {
        super(itemView);
        this.adapter = adapter;

        rootView = itemView;
        userName = (TextView) rootView.findViewById(R.id.user);
        timeText = (TextView) rootView.findViewById(R.id.time);
        descriptionText = (TextView) rootView.findViewById(R.id.description);
        avatarImage =(ImageView) rootView.findViewById(R.id.image);
        contentImage = (ImageView)rootView.findViewById(R.id.content_image);

        cardImage = (ImageView) rootView.findViewById(R.id.image_card);
        cardView = rootView.findViewById(R.id.content_card);

        this.context = context;

        userName.setTypeface(FontUtils.getHeaderTypeface(this.context));
        descriptionText.setTypeface(FontUtils.getBodyTypeface(this.context));
        timeText.setTypeface(FontUtils.getBodyTypeface(this.context));

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Polls and quizzes need a session token to open. User images open without one.
        String token = ActivityUtils.getSessionToken(context);

        if(item != null) {

            // The type string decides the cast below, so item must be the subclass that matches
            // its type.
            if (item.getType().equals("Poll")) {
                if (token == null) {
                    showSignInDialog("Polls");
                } else {
                    Poll poll = (Poll) item;

                    Intent pollActivityIntent = new Intent(context, PollActivity.class);
                    pollActivityIntent.putExtra("poll_id", poll.getId());

                    context.startActivity(pollActivityIntent);
                }
            }

            if (item.getType().equals("Quiz")) {
                if (token == null) {
                    showSignInDialog("Quiz");
                } else {
                    Quiz quiz = (Quiz) item;

                    // The quiz id goes in the intent data URI, not an extra. For example, id 42
                    // becomes the URI "42".
                    Intent quizIntent = new Intent("QUIZ_OPEN_ACTION", Uri.parse(String.valueOf(quiz.getId())), context, QuizActivity.class);
                    context.startActivity(quizIntent);
                }
            }

            if (item.getType().equals("UserImage")) {
                UserImage image = (UserImage) item;
                Intent userImageIntent = new Intent(context, UserImagesBrowseActivity.class);
                userImageIntent.putExtra("Id", image.getId());
                context.startActivity(userImageIntent);
            }
        }
    }

    private void showSignInDialog(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(String.format("Sign in to answer %s.", content))
                .setTitle("Sign In");

        builder.setPositiveButton("Sign In", new AskQuestionClickListener(this));
        builder.setNegativeButton("Cancel", new CancelClickListener(this));

         builder.create().show();
    }

    /**
     * Replaces the list and restarts at the first entry. A call starts the loop when none runs.
     * Later calls swap the list that the running loop reads.
     */
    public void setItems(List<FeedEntry> items) {
        this.items = items;

        index = 0;
        if(!started) {
            started = true;
            showNextImage();
        }
    }

    final void showNextImage(){
        // An empty list ends the loop because nothing is posted. started is cleared then, so a
        // later setItems call starts it again.
        if(started && !items.isEmpty()) {

            // Wraps when the end is reached or the list shrank. With 3 entries the order is 0, 1,
            // 2, 0, and so on.
            if (index >= items.size()) index = 0;

            FeedEntry entry = items.get(index);

            File timelineImagesDir = ActivityRouter.getTimelineImagesDir(ActivityUtils.getImageWidth(context), ActivityUtils.getImageHeight(context));
            File image = new File(timelineImagesDir, entry.getImageName());

            // A missing file keeps the previous bitmap, but index still advances.
            if (image.exists()) {
                cardImage.setImageBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
            }

            index++;


            // Each call posts exactly one more step, which gives one image change every 5000 ms
            // while the card is on screen. A card that is recycled or whose screen is destroyed
            // keeps the step in its view until it is attached again, so the loop stops there.
            cardImage.postDelayed(new RefreshRunnable(this), 5000);
        } else {
            started = false;
        }
    }
}
