// Stand-in for the TopOn SDK's interstitial: a show plays at once and closes.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoader;

public class ATInterstitial {
    final ATAdLoader ad;
    ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        ad = new ATAdLoader(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ad.load(() -> listener.onInterstitialAdLoaded(), e -> listener.onInterstitialAdLoadFail(e));
    }

    public boolean isAdReady() {
        return ad.isReady();
    }

    /**
     * Ignores the activity and shows nothing, unlike the SDK's full-screen ad.
     */
    public void show(Activity activity) {
        ATAdInfo info = ad.use();
        if (info == null) return;
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdClose(info);
    }
}
