package io.aida.carrot.activities.faq;

import io.aida.carrot.activities.NavigationActivity;

public class FaqsActivity extends NavigationActivity {
    @Override
    protected String getTitleText() {
        return "Info & FAQ";
    }
}
