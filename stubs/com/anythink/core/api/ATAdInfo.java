// Stand-in for the TopOn SDK's ad info: the ad source is the placement that showed.
package com.anythink.core.api;

public class ATAdInfo {
    final String adsourceId;

    ATAdInfo(String adsourceId) {
        this.adsourceId = adsourceId;
    }

    // The stand-in is no ad network.
    public int getNetworkFirmId() {
        return 0;
    }

    public String getAdsourceId() {
        return adsourceId;
    }
}
