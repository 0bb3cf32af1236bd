package io.aida.carrot.activities.profile;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import io.aida.carrot.activities.BaseActivity;

public class MyContactsActivity extends BaseActivity {
    StickyGridHeadersGridView contactsGrid;
}
