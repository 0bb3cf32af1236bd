package io.aida.carrot.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Base of the app's screens. Each layout-setting name creates the screen with its layout; the
 * action bar shows getTitleText, and its home button goes back.
 */
public class BaseActivity extends FragmentActivity {

    protected void setupLayout(Bundle savedInstanceState, int layoutId) {
        createWithLayout(savedInstanceState, layoutId);
    }

    protected void setContentLayout(Bundle savedInstanceState, int layoutId) {
        createWithLayout(savedInstanceState, layoutId);
    }

    protected void onCreateWithLayout(Bundle savedInstanceState, int layoutId) {
        createWithLayout(savedInstanceState, layoutId);
    }

    protected void setLayout(Bundle savedInstanceState, int layoutId) {
        createWithLayout(savedInstanceState, layoutId);
    }

    protected void onCreate(Bundle savedInstanceState, int layoutId) {
        createWithLayout(savedInstanceState, layoutId);
    }

    private void createWithLayout(Bundle savedInstanceState, int layoutId) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String title = getTitleText();
        if (title != null) {
            setTitle(title);
        }
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The screen's text field with the given id, showing the given text.
     */
    protected EditText input(int id, String text) {
        EditText input = (EditText) findViewById(id);
        input.setText(text);
        return input;
    }

    protected String getTitleText() {
        return getScreenName();
    }

    /**
     * The screen's name; null keeps the app's name as the title.
     */
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onHomePressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void onHomePressed() {
        finish();
    }
}
