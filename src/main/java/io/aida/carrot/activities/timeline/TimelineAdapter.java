package io.aida.carrot.activities.timeline;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineViewHolder> {
    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
