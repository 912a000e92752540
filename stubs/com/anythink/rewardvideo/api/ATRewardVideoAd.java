// Stand-in for the TopOn SDK's rewarded video: a show plays to the end, rewards and closes.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoader;

public class ATRewardVideoAd {
    final ATAdLoader ad;
    ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        ad = new ATAdLoader(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        ad.load(() -> listener.onRewardedVideoAdLoaded(), e -> listener.onRewardedVideoAdFailed(e));
    }

    public boolean isAdReady() {
        return ad.isReady();
    }

    /**
     * Ignores the activity and plays nothing, unlike the SDK, which shows a full-screen video.
     */
    public void show(Activity activity) {
        ATAdInfo info = ad.use();
        if (info == null) return;
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
