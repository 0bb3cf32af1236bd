package io.aida.carrot.activities.polls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.aida.carrot.animations.ProgressAnimation;
import io.aida.carrot.models.PollOption;
import io.aida.carrot.titanbam.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds poll options to rows that show the name, a percentage and a progress bar. Percentages are
 * computed in setOptions from the vote counts and always sum to 100 when any votes exist. They are
 * shown, with an animated bar, only once an option is selected, and the selected row gets its own
 * drawable and text colour.
 */
class PollOptionsAdapter extends BaseAdapter {
    final PollActivity activity;

    /**
     * A value of -1 means unanswered; any other value is the position of the user's chosen option.
     */
    private Integer selectedIndex;
    private List<PollOption> items;
    private final LayoutInflater inflater;
    /**
     * Holds one entry per option, in item order. The list is empty when the total vote count is
     * zero.
     */
    private List<Integer> percentages;

    public PollOptionsAdapter(PollActivity activity, Context context, Integer selectedIndex, List items) {
        this.activity = activity;

        this.selectedIndex = selectedIndex;
        // setOptions reads selectedIndex, so the index has to be assigned before this call.
        setOptions(items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call, but when a row is recycled it is replaced by the
        // holder stored in the view's tag.
        PollOptionViewHolder holder = new PollOptionViewHolder(this);
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.list_layout_with_progress_bar_bg, parent, false);
             holder.progressBar = ((ProgressBar) convertView.findViewById(R.id.percentage_bar));
             holder.percentageText = ((TextView) convertView.findViewById(R.id.percentage_text));
            holder.nameText = ((TextView) convertView.findViewById(R.id.name));
            convertView.setTag(holder);
        } else {
            holder = (PollOptionViewHolder) convertView.getTag();
        }

        PollOption pollOption = items.get(position);

        holder.nameText.setText(pollOption.getName());
        // Before any answer, the percentage text is hidden and no bar animation starts.
        boolean noAnswer = (selectedIndex == -1);

        if (noAnswer) {
            holder.percentageText.setVisibility(View.GONE);

        } else {
            holder.percentageText.setVisibility(View.VISIBLE);

            // If percentages is shorter than the item list, as when every count is zero, the row
            // shows 0%.
            Integer percentage = position < percentages.size() ?
                    percentages.get(position) : 0;
            holder.percentageText.setText(percentage + "%");

            // The bar animates from its current progress to the new percentage over one second. A
            // recycled row therefore animates from whatever value it last showed.
            ProgressAnimation anim = new ProgressAnimation(holder.progressBar,
                    holder.progressBar.getProgress(), percentage);
            anim.setDuration(1000);

            holder.progressBar.startAnimation(anim);
        }

        if (position == selectedIndex) {
            Drawable progressBarDrawable = activity.getResources().getDrawable(
                    R.drawable.progress_bar_self);
            holder.progressBar.setProgressDrawable(progressBarDrawable);
            holder.nameText.setTextColor(activity.getResources()
                    .getColor(R.color.custom_text_on_primary));

        } else {
            Drawable progressBarDrawable = activity.getResources().getDrawable(
                    R.drawable.progress_bar_other);
            holder.progressBar.setProgressDrawable(progressBarDrawable);
            holder.nameText.setTextColor(activity.getResources()
                    .getColor(R.color.custom_text_on_card));
        }

        return convertView;
    }

    /**
     * If the selected option reports zero votes, its count is set to 1 in the list passed in, so
     * the user's own choice never shows 0%. For example, counts 0 and 2 with the first selected
     * become 1 and 2, which gives 33% and 66% before the remainder is spread.
     */
    public void setOptions(List<PollOption> items) {
        if (selectedIndex != -1 &&
                items.get(selectedIndex).getVoteCount() == 0) {
            PollOption option = items.get(selectedIndex);
            option.setVoteCount(1);
            items.set(selectedIndex, option);
        }
        this.items = items;
        percentages = computePercentages(items);
    }

    private List<Integer> computePercentages(List<PollOption> items) {
        List<Integer> percentages = new ArrayList<>();
        int sum = sumVotes(items);

        if (sum != 0) {
            int total = 0;
            for (PollOption option : items) {
                // Each share is rounded down. For three options with one vote each, every share is
                // 33 and the total is 99.
                int percentage = (int) (100 * (option.getVoteCount() / (double) sum));
                percentages.add(percentage);
                total += percentage;
            }
            // Spread the rounding remainder so the percentages add up to 100
            for (int index = 0; total < 100; total++, index++) {
                percentages.set(index, percentages.get(index) + 1);
            }
        }
        return percentages;
    }

    public void setSelectedIndex(Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Sums the raw vote counts. A zero sum makes computePercentages return an empty list.
     */
    private int sumVotes(List<PollOption> items) {
        int sum = 0;
        for (PollOption option : items) {
            sum += option.getVoteCount();
        }
        return sum;
    }
}
