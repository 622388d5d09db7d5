/*
 * Splash screen that initializes the Mobile Ads SDK with the app's ad id. It then fills a progress
 * bar over about five seconds on a background thread, opens MainActivity2 and finishes itself.
 */
package com.dalvofen.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.dalvofen.R;
import com.google.android.gms.ads.MobileAds;

public class SplashActivity extends Activity {
    ProgressBar mainLoader;
    /**
     * Raised by 2 on each of 50 steps, so it reaches 100, the bar's default maximum, unless a step
     * is interrupted.
     */
    int progress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MobileAds.initialize(this, getResources().getString(R.string.app_ad_id));
        mainLoader = findViewById(R.id.pb_mainLoader);
        new Thread() {
            @Override
            public void run() {
                super.run();
                mainLoader.setProgress(0);
                for (int i = 0; i < 50; i++) {
                    try {
                        // An interrupted sleep jumps to the catch and skips that step's increment.
                        sleep(100);
                        progress += 2;
                        mainLoader.setProgress(progress);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // A splash left with Back, or rebuilt after a rotation, opens nothing.
                if (isFinishing() || isChangingConfigurations()) {
                    return;
                }
                startActivity(new Intent(SplashActivity.this, MainActivity2.class));
                mainLoader.setProgress(0);
                // Finishing removes the splash, so Back from the main screen does not return to
                // it.
                finish();
            }
        }.start();
    }
}
