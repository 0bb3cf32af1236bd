/*
 * Shows chat messages in a RecyclerView as bubbles. Each message is styled as the signed-in user's
 * or the other party's by comparing its user id with the stored one. The constructor reads that
 * user id and loads the matching profile through GroupService. Binding fills a ChatHolder, loads
 * avatars with Picasso until a load succeeds, and formats times. setMessages and addMessage change
 * the list, notify the adapter and scroll the activity's message list to the last row.
 */
package io.aida.carrot.adapters;

import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import io.aida.carrot.activities.profile.ChatActivity;
import io.aida.carrot.models.ChatInfo;
import io.aida.carrot.models.ChatMessage;
import io.aida.carrot.models.UserProfile;
import io.aida.carrot.services.GroupService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    /**
     * Stored as a string and parsed to an int on every bind to compare with message user ids.
     */
    private final String userId;
    private ChatActivity activity;
    private List<ChatMessage> messages;

    private final UserProfile profile;
    private final ChatInfo chat;


    public ChatAdapter(ChatActivity activity, ChatInfo chat) {
        this.chat = chat;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;

        this.messages = new ArrayList<ChatMessage>();
        userId = ActivityUtils.getUserId(activity);
        GroupService service = new GroupService(activity);
        profile = service.getUserProfile(userId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createChatHolder(parent, viewType);
    }

    public ChatHolder createChatHolder(final ViewGroup parent, final int viewType) {
        return new ChatHolder(inflater.inflate(R.layout.chat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindMessage((ChatHolder) holder, position);
    }

    public void bindMessage(final ChatHolder holder, final int position) {
        final ChatMessage msg = messages.get(position);
        // Runs before any styling, so the branches below start from the holder's reset state.
        holder.reset();
        if (msg.getUserId() == Integer.parseInt(userId)) {
            holder.selfAvatar.setVisibility(View.VISIBLE);
            holder.otherAvatar.setVisibility(View.GONE);
            holder.bubble.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rounded_corner_chat_self));
            holder.messageView.setTextColor(Color.WHITE);
            holder.messageView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            holder.otherAvatar.setVisibility(View.VISIBLE);
            holder.selfAvatar.setVisibility(View.GONE);
            holder.bubble.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rounded_corner_chat_other));
            holder.messageView.setTextColor(Color.BLACK);
            holder.messageView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        // The loaded flags are set only by the Picasso callbacks on success, so a holder that
        // already loaded an avatar skips the request on later binds. Both avatars are requested
        // whichever one is visible.
        if (chat.getImageUrl() != null && !holder.otherAvatarLoaded) {
            Picasso.with(activity)
                    .load(Uri.parse(chat.getImageUrl()))
                    .into(holder.otherAvatar, new AvatarCallback(this, holder));
        }

        // The self avatar comes from the Facebook Graph picture endpoint for the profile's
        // Facebook id; an empty id skips the load.
        if (!profile.getFacebookId().isEmpty() && !holder.selfAvatarLoaded) {
            Picasso.with(activity)
                    .load(Uri.parse("https://graph.facebook.com/" + profile.getFacebookId() + "/picture?type=large"))
                    .into(holder.selfAvatar, new FacebookPhotoCallback(this, holder));
        }
        holder.messageView.setText(msg.getText());
        holder.timeView.setText(formatTime(msg.getTime()));
    }

    private String formatTime(final Date time) {
        // The h:mm a pattern prints a time such as 3:07 PM; a new formatter is made on each call.
        SimpleDateFormat dayDateFormat = new SimpleDateFormat("h:mm a");
        DateFormat dateFormat = DateFormat.getDateInstance();

        // messages from today show only the time, older ones only the date
        String messageTime;
        // Comparing the default-locale date strings tests for the same calendar day and ignores
        // the clock time.
        if (dateFormat.format(time).equals(dateFormat.format(new Date()))) {
            messageTime = dayDateFormat.format(time);
        } else {
            messageTime = dateFormat.format(time);
        }

        return messageTime;
    }

    /**
     * Keeps the caller's list itself, so later addMessage calls append to that same object. An
     * empty list passes -1 to scrollToPosition.
     */
    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
        activity.getMessageList().scrollToPosition(messages.size() - 1);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Appends to the list last passed in, or to the initial empty one; e.g. with four messages the
     * new one lands at index 4, which is both notified and scrolled to.
     */
    public void addMessage(ChatMessage message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
        activity.getMessageList().scrollToPosition(messages.size() - 1);
    }
}
