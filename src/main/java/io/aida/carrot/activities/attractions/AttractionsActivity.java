package io.aida.carrot.activities.attractions;

import io.aida.carrot.activities.NavigationActivity;

public class AttractionsActivity extends NavigationActivity {
    @Override
    protected String getTitleText() {
        return "Explore Bangkok";
    }
}
