/*
 * Positive button of the timeline sign-in dialog. It opens the sign-in screen from the holder's
 * context with STARTED_FROM set to "ask-question", adding the new-task flag so a context that is
 * not an activity can start it.
 */
package io.aida.carrot.activities.timeline;

import android.content.DialogInterface;
import android.content.Intent;

import io.aida.carrot.utils.ActivityRouter;

class AskQuestionClickListener implements DialogInterface.OnClickListener {
    final TimelineViewHolder holder;

    AskQuestionClickListener(TimelineViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent myIntent = new Intent(holder.context, ActivityRouter.getSignInActivityClass());
        myIntent.putExtra("STARTED_FROM", "ask-question");
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        holder.context.startActivity(myIntent);
    }
}
