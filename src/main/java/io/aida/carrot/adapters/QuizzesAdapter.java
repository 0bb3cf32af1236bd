/*
 * Lists quizzes in a RecyclerView, shading each row by whether its id is in the read set and
 * giving it a QuizClickListener. Taps from signed-out users come back here through
 * showSignInDialog, which offers sign-in or cancel. The quiz list and the read set start empty and
 * are replaced whole by their setters.
 */
package io.aida.carrot.adapters;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.aida.carrot.activities.quiz.QuizzesActivity;
import io.aida.carrot.models.Quiz;
import io.aida.carrot.titanbam.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuizzesAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so the holder, the click listener and the dialog listeners can reach it for
     * resources, fonts and starting activities.
     */
    QuizzesActivity activity;
    private List<Quiz> quizzes;
    private Set<Integer> readQuizIds;

    private final LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createQuizHolder(parent, viewType);
    }

    public QuizzesAdapter(QuizzesActivity activity) {
        this.activity = activity;
        this.quizzes = new ArrayList<Quiz>();
        this.readQuizIds = new HashSet<Integer>();
        this.inflater = LayoutInflater.from(activity);
    }

    public QuizHolder createQuizHolder(final ViewGroup parent, final int viewType) {
        return new QuizHolder(this, inflater.inflate(R.layout.simple_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindQuiz((QuizHolder) holder, position);
    }

    public void bindQuiz(final QuizHolder holder, final int position) {
        final Quiz quiz = quizzes.get(position);
        holder.titleView.setText(quiz.getTitle());

        // E.g. a quiz with id 7 in the read set gets custom_list_item_read, and any other quiz
        // gets custom_list_item.
        int colorId = readQuizIds.contains(quiz.getId()) ? R.color.custom_list_item_read : R.color.custom_list_item;
        holder.itemView.setBackgroundColor(activity.getResources().getColor(colorId));

        // A new listener is set on every bind, so a recycled row opens the quiz it now shows.
        holder.itemView.setOnClickListener(new QuizClickListener(this, quiz));
    }

    /**
     * Stores the caller's list itself; no change notification is sent here.
     */
    public void setQuizzes(List<Quiz> quizzes) {
        this.quizzes = quizzes;
    }

    public void setReadQuizIds(Set<Integer> readQuizIds) {
        this.readQuizIds = readQuizIds;
    }

    final void showSignInDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Sign in to take this Quiz.")
                .setTitle("Sign In");

        builder.setPositiveButton("Sign In", new SignInClickListener(this));
        builder.setNegativeButton("Cancel", new CancelClickListener(this));

        builder.create().show();

    }

    @Override
    public int getItemCount() {
        return quizzes.size();
    }
}
