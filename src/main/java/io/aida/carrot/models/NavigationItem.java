package io.aida.carrot.models;

import android.content.Intent;

/**
 * An entry of the navigation drawer: icon, title and the screen it opens. The login entry is
 * marked.
 */
public class NavigationItem {
    private final int icon;
    private final String title;
    private final Intent intent;
    private final boolean login;

    public NavigationItem(int icon, String title, Intent intent) {
        this(icon, title, intent, false);
    }

    public NavigationItem(int icon, String title, Intent intent, boolean login) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
        this.login = login;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public Intent getIntent() {
        return intent;
    }

    public boolean isLogin() {
        return login;
    }
}
