/*
 * Lists a quiz question's options and colours them once the answer is known: the correct option
 * green and a wrongly chosen one red. The locked flag and the selected answer decide both
 * colouring and whether rows accept taps, so the two change together.
 */
package io.aida.carrot.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import io.aida.carrot.models.QuizAnswer;
import io.aida.carrot.models.QuizOption;
import io.aida.carrot.titanbam.R;

import java.util.List;

public class QuizOptionAdapter extends ArrayAdapter<QuizOption> {

    /**
     * May be null, meaning no answer yet; replaced through setSelectedAnswer.
     */
    private QuizAnswer selectedAnswer;
    private final boolean locked;

    public QuizOptionAdapter(Context context, int resource, List<QuizOption> objects, QuizAnswer selectedAnswer, boolean locked) {
        super(context, resource, objects);
        this.selectedAnswer = selectedAnswer;
        this.locked = locked;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        final QuizOption option = getItem(position);
        if (rowView == null) {
            // The context must be an Activity, since it is cast to one for its inflater.
            LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
            rowView = inflater.inflate(R.layout.quiz_option, parent, false);

            // Built only for newly inflated rows and stored as the tag, so recycled rows reuse
            // their holder.
            final OptionHolder viewHolder = new OptionHolder(QuizOptionAdapter.this);
            viewHolder.textView = (TextView) rowView.findViewById(R.id.text);
            rowView.setTag(viewHolder);
        }


        final OptionHolder holder = (OptionHolder) rowView.getTag();
        holder.textView.setText(option.getText());

        // Before any answer on an unlocked quiz, no colour is applied, and a recycled row loses the
        // colour of the option it showed before. A correct chosen option shows green, not red.
        holder.textView.setBackgroundResource(0);
        if (locked || selectedAnswer != null) {
            // Example: options A (correct), B and C with B chosen give A green, B red and C plain;
            // with A chosen only A turns green.
            if (option.isCorrect()) {
                holder.textView.setBackgroundColor(getContext().getResources().getColor(R.color.quiz_green));
            } else if (selectedAnswer != null && selectedAnswer.getOptionId() == option.getId()) {
                holder.textView.setBackgroundColor(getContext().getResources().getColor(R.color.quiz_red));
            }
        }


        return rowView;
    }

    /**
     * Only stores the answer; the colours and isEnabled use it the next time the list asks for
     * them.
     */
    public void setSelectedAnswer(QuizAnswer selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }

    @Override
    public boolean isEnabled(int position) {
        return !locked && selectedAnswer == null;
    }
}
