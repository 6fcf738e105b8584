/*
 * Shows a full-screen splash layout and, after 3000 ms, opens the dashboard if
 * SharedPreferencesUtility reports a logged-in user, or the login screen otherwise, finishing
 * itself in both cases. onDestroy removes the pending callback, so leaving early stops the delayed
 * navigation.
 */
package com.ralsalix.nm_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import utility.SharedPreferencesUtility;

public class NMSplashActivity extends Activity {

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nmsplash_login);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        splashTimeOut();
    }

    public void splashTimeOut() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The login flag is read when the delay ends, not when the splash starts.
                if(new SharedPreferencesUtility(getApplicationContext()).getIsLogin()) {
                    Intent intent = new Intent(NMSplashActivity.this, NMDashboard.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                } else {
                    Intent intent = new Intent(NMSplashActivity.this, NMLoginActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // handler is always set, because onCreate calls splashTimeOut before any destroy can
        // happen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes the activity, the whole app process is ended.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
