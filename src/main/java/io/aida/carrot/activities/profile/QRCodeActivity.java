package io.aida.carrot.activities.profile;

import io.aida.carrot.activities.BaseActivity;

public class QRCodeActivity extends BaseActivity {
}
