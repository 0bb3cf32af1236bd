/*
 * Wraps every screen's layout inside a drawer layout, wires the drawer list to open entries, and
 * refills that list from getMenuItems on resume and on each login-status broadcast. The home
 * button toggles the drawer. The options menu maps each of its ids to a screen class and starts
 * that screen. drawerLayout and drawerList exist only after setContentView has run, so refreshMenu
 * and onDestroy check for null first.
 */
package io.aida.carrot.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;

import io.aida.carrot.activities.agenda.SpeakersActivity;
import io.aida.carrot.models.NavigationItem;
import io.aida.carrot.titanbam.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with the navigation drawer on the left, built from getMenuItems. The drawer is filled
 * again on every resume and whenever the login status changes. The action bar menu opens the
 * screens that are not in the drawer.
 */
public class ToolbarActivity extends BaseActivity {
    /**
     * Package-visible so that NavigationClickListener can close the drawer.
     */
    DrawerLayout drawerLayout;
    ListView drawerList;
    private final LoginStatusReceiver loginStatusReceiver = new LoginStatusReceiver(this);

    @Override
    public void setContentView(int layoutId) {
        // The drawer layout becomes the root view, so it is inflated with no parent.
        drawerLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.navigation_drawer, null);
        // The screen's own layout is inflated straight into the drawer's content frame, attached
        // immediately.
        getLayoutInflater().inflate(layoutId, (ViewGroup) drawerLayout.findViewById(R.id.content_frame), true);
        // The parent class receives the drawer, because calling this class's own override would
        // recurse.
        super.setContentView(drawerLayout);
        // The drawer list can only be found once the drawer is the content view.
        drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setOnItemClickListener(new NavigationClickListener(this));
        // The receiver is registered only here, so a screen that never sets a layout never
        // registers it.
        registerReceiver(loginStatusReceiver, new IntentFilter("ACTION_LOGIN_STATUS_CHANGE"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMenu();
    }

    @Override
    protected void onDestroy() {
        // drawerLayout is set only where the receiver is registered, so this check keeps
        // unregisterReceiver from throwing for a receiver that was never registered.
        if (drawerLayout != null) {
            unregisterReceiver(loginStatusReceiver);
        }
        super.onDestroy();
    }

    /**
     * The drawer entries; none by default.
     */
    protected List<NavigationItem> getMenuItems() {
        return new ArrayList<>();
    }

    /**
     * Each call builds a new adapter from getMenuItems, so subclasses can return different
     * entries, for example after a login. Before a layout is set, the call does nothing.
     */
    final void refreshMenu() {
        if (drawerList != null) {
            drawerList.setAdapter(new NavigationAdapter(this, getMenuItems()));
        }
    }

    @Override
    void onHomePressed() {
        // Here the home button opens or closes the drawer rather than finishing the screen, as
        // BaseActivity would.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known menu id picks a screen class. Any other id, including home, goes to
        // BaseActivity, which routes home to onHomePressed.
        Class<?> screen = null;
        switch (item.getItemId()) {
            case R.id.menu_editions:
                screen = EditionsActivity.class;
                break;
            case R.id.menu_notifications:
                screen = NotificationsActivity.class;
                break;
            case R.id.menu_venue:
                screen = VenueActivity.class;
                break;
            case R.id.menu_speakers:
                screen = SpeakersActivity.class;
                break;
            case R.id.menu_contest:
                screen = BeaconContestActivity.class;
                break;
            case R.id.menu_about:
                screen = AboutCarrotActivity.class;
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // The chosen screen is started on top, and this screen stays in the back stack.
        startActivity(new Intent(this, screen));
        return true;
    }
}
