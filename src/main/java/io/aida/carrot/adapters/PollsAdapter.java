/*
 * Shows polls as titled rows in a RecyclerView. setPolls and setResponses replace their data
 * without notifying, so notifyDataSetChanged must follow them. Each bind sets the title and uses
 * the read colour when the poll's id is in the answered set. It also attaches a PollClickListener,
 * which calls showSignInDialog when there is no user id.
 */
package io.aida.carrot.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.aida.carrot.activities.polls.PollsActivity;
import io.aida.carrot.models.Poll;
import io.aida.carrot.models.PollList;
import io.aida.carrot.models.PollResponse;
import io.aida.carrot.titanbam.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists polls; answered ones get the read colour. A tap opens the poll, or asks for sign-in when
 * there is no user.
 */
public class PollsAdapter extends RecyclerView.Adapter<NameHolder> {
    Context context;
    private PollList polls = new PollList();
    /**
     * Ids of polls that have a response, so each row can check membership quickly.
     */
    private Set<Integer> answeredPollIds = new HashSet<Integer>();

    public PollsAdapter(PollsActivity activity) {
        context = activity;
    }

    public void setResponses(List<PollResponse> responses) {
        // A fresh set on each call, so polls from an older response list do not stay marked.
        answeredPollIds = new HashSet<Integer>();
        for (PollResponse response : responses) {
            answeredPollIds.add(response.getPollId());
        }
    }

    public void setPolls(PollList polls) {
        this.polls = polls;
    }

    @Override
    public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NameHolder(this, LayoutInflater.from(context).inflate(R.layout.simple_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(NameHolder holder, int position) {
        Poll poll = polls.get(position);
        holder.nameView.setText(poll.getTitle());
        // For example, responses for polls 3 and 7 give the set {3, 7}, and only those rows get
        // custom_list_item_read.
        int colorId = answeredPollIds.contains(poll.getId()) ? R.color.custom_list_item_read : R.color.custom_list_item;
        holder.itemView.setBackgroundColor(context.getResources().getColor(colorId));
        // A new listener on every bind, so a recycled row acts on its current poll.
        holder.itemView.setOnClickListener(new PollClickListener(this, poll));
    }

    @Override
    public int getItemCount() {
        return polls.size();
    }

    final void showSignInDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Sign in to answer this Poll.")
                .setTitle("Sign In");

        builder.setPositiveButton("Sign In", new PollSignInClickListener(this));
        // CancelClickListener does nothing, and the dialog closes on its own.
        builder.setNegativeButton("Cancel", new CancelClickListener(this));

        builder.create().show();
    }
}
