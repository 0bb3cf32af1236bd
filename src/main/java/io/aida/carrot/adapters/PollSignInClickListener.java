/*
 * Starts the sign-in screen from the polls sign-in dialog, tagging the launch with STARTED_FROM
 * "polls".
 */
package io.aida.carrot.adapters;

import android.content.DialogInterface;
import android.content.Intent;

import io.aida.carrot.utils.ActivityRouter;

/**
 * Opens the sign-in screen with STARTED_FROM set to "polls".
 */
class PollSignInClickListener implements DialogInterface.OnClickListener {
    final PollsAdapter adapter;

    PollSignInClickListener(PollsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent intent = new Intent(adapter.context, ActivityRouter.getSignInActivity());
        intent.putExtra("STARTED_FROM", "polls");
        // NEW_TASK lets startActivity work even when the held context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
