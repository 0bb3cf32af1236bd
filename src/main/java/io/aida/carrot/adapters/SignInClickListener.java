/*
 * Handles the sign-in dialog's positive button by starting the sign-in activity named by
 * ActivityRouter as a new task, with STARTED_FROM set to quizzes.
 */
package io.aida.carrot.adapters;

import android.content.DialogInterface;
import android.content.Intent;

import io.aida.carrot.utils.ActivityRouter;

class SignInClickListener implements DialogInterface.OnClickListener {
    final QuizzesAdapter adapter;

    SignInClickListener(QuizzesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent intent = new Intent(adapter.activity, ActivityRouter.getSignInActivity());
        intent.putExtra("STARTED_FROM", "quizzes");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.activity.startActivity(intent);
    }
}
