// Stand-in for the TopOn SDK's splash ad: a plain coloured placeholder, dismissed after a few
// seconds.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoader;

public class ATSplashAd {
    final ATAdLoader ad;
    final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        ad = new ATAdLoader(placementId);
        this.listener = listener;
    }

    public void loadAd() {
        ad.load(listener::onAdLoaded, listener::onNoAdError);
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = ad.use();
        if (info == null) return;
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.rgb(30, 90, 200));
        container.addView(placeholder);
        // Here a fixed 3-second timer dismisses, not a skip or the ad's own countdown.
        container.postDelayed(() -> listener.onAdDismiss(info), 3000);
    }
}
