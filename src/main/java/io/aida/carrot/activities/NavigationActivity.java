/*
 * Base class for screens with a drawer menu. Every onResume starts a new DataLoadTask for the
 * current event id. getMenuItems builds the drawer entries, and each one opens its screen through
 * an Intent with FLAG_ACTIVITY_REORDER_TO_FRONT. The last entry is Login or Profile depending on
 * whether ActivityUtils has a current user. Subclasses must supply a title.
 */
package io.aida.carrot.activities;

import android.content.Intent;

import io.aida.carrot.activities.agenda.AgendasPagerActivity;
import io.aida.carrot.activities.attractions.AttractionsActivity;
import io.aida.carrot.activities.faq.FaqsActivity;
import io.aida.carrot.activities.gallery.GalleryActivity;
import io.aida.carrot.activities.polls.PollsActivity;
import io.aida.carrot.activities.profile.ConnectsActivity;
import io.aida.carrot.activities.profile.MyProfileActivity;
import io.aida.carrot.activities.quiz.QuizzesActivity;
import io.aida.carrot.activities.timeline.TimelineActivity;
import io.aida.carrot.activities.userimages.UserImagesActivity;
import io.aida.carrot.data.DataLoadTask;
import io.aida.carrot.models.NavigationItem;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityRouter;
import io.aida.carrot.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A base activity for all activities that need a drawer navigation
 *
 */
public abstract class NavigationActivity extends ToolbarActivity {
    /**
     * Replaced on every resume; the earlier task reference is dropped without being cancelled.
     */
    DataLoadTask loadTask;

    @Override
    protected void onResume() {
        super.onResume();
        // reload the event data whenever the screen is shown
        loadTask = new DataLoadTask(this);
        loadTask.execute(ActivityUtils.getEventId(this));
    }

    @Override
    protected abstract String getTitleText();


    @Override
    protected List<NavigationItem> getMenuItems() {
        // Items come back in insertion order: thirteen fixed entries followed by one login or
        // profile entry, fourteen in all.
        List<NavigationItem> items = new ArrayList<NavigationItem>();
        items.add(new NavigationItem(R.drawable.slide_information, "About Watches BAM", createIntent(InfoActivity.class)));
        items.add(new NavigationItem(R.drawable.slide_agenda, "Agenda", createIntent(AgendasPagerActivity.class)));
        items.add(new NavigationItem(R.drawable.slide_timeline, "Group Chat", createIntent(TimelineActivity.class)));
        items.add(new NavigationItem(R.drawable.slide_connect, "Connect", createIntent(ConnectsActivity.class)));
        items.add(new NavigationItem(R.drawable.slide_help, "Help", createIntent(HelplinesActivity.class)));
        items.add(new NavigationItem(R.drawable.slide_polls, "Polls", createIntent(PollsActivity.class)));
        items.add(new NavigationItem(R.drawable.slide_quiz, "Quiz", createIntent(QuizzesActivity.class)));
        items.add(new NavigationItem(R.drawable.slide_attrations, "Explore Bangkok", createIntent(AttractionsActivity.class)));
        items.add(new NavigationItem(R.drawable.slide_sponsors, "Sponsors", createIntent(SponsorsActivity.class)));
        items.add(new NavigationItem(R.drawable.slide_exhibitors, "Exhibitors", createIntent(ExhibitorsActivity.class)));
        items.add(new NavigationItem(R.drawable.slide_information, "Info & FAQ", createIntent(FaqsActivity.class)));
        items.add(new NavigationItem(R.drawable.slide_camera, "Shoot Me", createIntent(UserImagesActivity.class)));
        items.add(new NavigationItem(R.drawable.slide_gallery, "Gallery", createIntent(GalleryActivity.class)));

        // The list is rebuilt on every call, so it reflects the user at that moment. A null user
        // adds Login with the extra true argument, whose meaning lies in NavigationItem; otherwise
        // Profile is added.
        if (null == ActivityUtils.getCurrentUser(this)) {
            items.add(new NavigationItem(R.drawable.slide_login, "Login", createIntent(ActivityRouter.getLoginActivity()), true));
        } else {
            items.add(new NavigationItem(R.drawable.slide_profile, "Profile", createIntent(MyProfileActivity.class)));
        }
        return items;
    }

    private Intent createIntent(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        // REORDER_TO_FRONT brings an existing instance of the target activity to the front instead
        // of creating a new one, so switching screens does not stack copies.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }
}
