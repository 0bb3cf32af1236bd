package io.aida.carrot.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import io.aida.carrot.activities.polls.PollsActivity;
import io.aida.carrot.models.PollList;
import io.aida.carrot.models.PollResponse;

import java.util.List;

public class PollsAdapter extends RecyclerView.Adapter<NameHolder> {
    Context context;

    public PollsAdapter(PollsActivity activity) {
        context = activity;
    }

    public void setResponses(List<PollResponse> responses) {
    }

    public void setPolls(PollList polls) {
    }

    @Override
    public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(NameHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
