/*
 * Shows one splash ad in a new full-screen frame, then closes itself. loadAd starts the request
 * and onAdLoaded puts the ad into the frame. A failed load or the ad's dismissal finishes the
 * activity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

/**
 * Shows the splash ad over the game at start and finishes when it is dismissed or none loads.
 */
public class SplashAdShowActivity extends Activity {
    ATSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // The listener reads splashAd, which is assigned here before loadAd at the end starts the
        // request.
        splashAd = new ATSplashAd(this, ADID.splash, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                splashAd.show(SplashAdShowActivity.this, container);
            }

            @Override
            public void onNoAdError(AdError adError) {
                finish();
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo) {
                finish();
            }
        });
        splashAd.loadAd();
    }
}
