// Stand-in for the wallet SDK's base screen (the wallet SDK is not served). It builds the
// screen through onCreateSdkActivity, knows whether it is in the background, and goes back
// through back(View).
package com.netease.epay.sdk.base.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

public abstract class SdkActivity extends FragmentActivity {
    /** True while the screen is not visible. */
    protected boolean isBackground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTransparentStatusBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        onCreateSdkActivity(savedInstanceState);
    }

    protected abstract void onCreateSdkActivity(Bundle savedInstanceState);

    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isBackground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isBackground = true;
    }

    @Override
    public void onBackPressed() {
        back(null);
    }

    public void back(View v) {
        finish();
    }
}
