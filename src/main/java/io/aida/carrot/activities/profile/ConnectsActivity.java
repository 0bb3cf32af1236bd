package io.aida.carrot.activities.profile;

import io.aida.carrot.activities.NavigationActivity;

public class ConnectsActivity extends NavigationActivity {
    @Override
    protected String getTitleText() {
        return "Connect";
    }
}
