package io.aida.carrot.activities.profile;

import io.aida.carrot.activities.BaseActivity;

public class ScannerActivity extends BaseActivity {
}
