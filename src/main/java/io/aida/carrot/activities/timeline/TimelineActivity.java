package io.aida.carrot.activities.timeline;

import io.aida.carrot.activities.NavigationActivity;

public class TimelineActivity extends NavigationActivity {
    @Override
    protected String getTitleText() {
        return "Group Chat";
    }
}
