package io.aida.carrot.activities.login;

import android.view.View;

import io.aida.carrot.activities.BaseActivity;
import io.aida.carrot.tasks.LoginResultListener;

public class PhonePinLoginActivity extends BaseActivity implements LoginResultListener {
    View progressView;

    @Override
    public void onLoginResult(boolean success, String message) {
    }
}
