// Stand-in for the TopOn SDK's banner: a plain coloured placeholder, closed by a tap.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoader;

public class ATBannerView extends FrameLayout {
    final ATAdLoader ad = new ATAdLoader(null);
    ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        ad.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ad.load(() -> {
            listener.onBannerLoaded();
            ATAdInfo info = ad.use();
            setBackgroundColor(Color.rgb(255, 140, 0));
            // A tap reports close here, where the TopOn banner reports a click.
            setOnClickListener(v -> listener.onBannerClose(info));
            listener.onBannerShow(info);
        }, e -> listener.onBannerFailed(e));
    }
}
