/*
 * Wraps the AnyThink ad SDK so game code can request banner, interstitial and rewarded-video ads
 * and get the outcome back through Bridge. initSdk must run first: it starts the SDK, launches the
 * splash activity, and creates and preloads the first interstitial, the rewarded video and the
 * second interstitial. Each show method stores the caller's resolveId (plus adType for the
 * rewarded video) in static fields. It then shows the ad if ready, or sets a pending flag and
 * reloads. The listeners later answer through Bridge with that stored id and log impressions and
 * clicks via TrackingSdk.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

public class TopOnSdk {

    /**
     * First interstitial, built and preloaded by initInterstitialAd and reloaded after every
     * close.
     */
    static ATInterstitial interstitialAd;
    /**
     * Banner currently attached, or the last one built; showBanner replaces it with a new view
     * each time.
     */
    static ATBannerView bannerAd;
    /**
     * Rewarded video, built by initVideoAD and reloaded in onRewardedVideoAdClosed so a later
     * showVideoAD can find it ready.
     */
    static ATRewardVideoAd rewardVideoAd;
    /**
     * Second interstitial, served by showVideoAD2 and reloaded after every close.
     */
    static ATInterstitial interstitialAd2;
    /**
     * isShow, isShow2 and isShow3 mark a show requested while the rewarded video, second
     * interstitial or first interstitial was not ready. The matching onLoaded handler then shows
     * it once, or the load-fail handler reports the failure, and clears the flag.
     */
    static boolean isShow;
    static boolean isShow2;
    static boolean isShow3;
    /**
     * Request id answered by whichever ad callback fires next; one field serves all three formats,
     * so a new show request overwrites the previous id. The rewarded handlers reset it to 0 once
     * answered, and onRewardedVideoAdClosed uses that 0 to avoid answering twice.
     */
    static int resolveId;
    /**
     * Label for Bridge.adClick and Bridge.adClose; only showVideoAD sets it, so it stays null
     * until the first rewarded request.
     */
    static String adType;

    /**
     * Needs AppActivity.instance set, since every step below uses it, and runs ATSDK.init before
     * any ad object is built.
     */
    static void initSdk() {
        // From Android P on, WebView refuses to share one data directory across processes, so a
        // process whose name differs from the package gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!AppActivity.instance.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        ATSDK.init(AppActivity.instance, ADID.appId, ADID.appKey);
        /**---------------------初始化开屏广告----------------------**/
        Intent intent = new Intent("org.cocos2dx.javascript.SplashAdShowActivity");
        AppActivity.instance.startActivity(intent);
        //插屏
        initInterstitialAd(ADID.interstitial);
        // Both preloads start here, so the first show request may already find an ad ready.
        initVideoAD(ADID.video);
        initVideoAD2(ADID.video2);
    }

    //展示Banner
    static void showBanner() {
        initBannerAd(ADID.banner);
    }

    /**
     * Builds, places and loads a new banner; the result is reported only through
     * Bridge.showBannerADResult from the listener.
     */
    static void initBannerAd(String adUnitId) {
        // A banner that is still shown gives way to the new one.
        if (null != bannerAd && null != bannerAd.getParent()) {
            ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
        }
        bannerAd = new ATBannerView(AppActivity.instance);
        bannerAd.setPlacementId(adUnitId);
        int w = AppActivity.instance.getResources().getDisplayMetrics().widthPixels;
        // Height is width scaled by 100/750; a 1080 px wide screen gives floor(1080 / 750.0 * 100)
        // = 144 px.
        int h = (int) Math.floor(w / 750.0 * 100);
        // The banner spans the full width at the bottom of the activity's frame layout.
        bannerAd.setLayoutParams(new FrameLayout.LayoutParams(w, h, Gravity.BOTTOM));
        AppActivity.instance.getFrameLayout().addView(bannerAd);
        bannerAd.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {

            }

            @Override
            public void onBannerFailed(AdError adError) {
                // Failure reports the SDK error code, while onBannerShow reports success with an
                // empty code.
                Bridge.showBannerADResult(false,adError.getCode());
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                Bridge.showBannerADResult(true,"");
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                // Closing only detaches the view; the field keeps the old banner until the next
                // showBanner builds another.
                if (null != bannerAd) {
                    if (null != bannerAd.getParent()) {
                        ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
                    }
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }
        });
        bannerAd.loadAd(); //开始加载广告
    }

    static void initInterstitialAd(String adUnitId) {
        interstitialAd = new ATInterstitial(AppActivity.instance, adUnitId);
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // A load finishing with no request pending leaves the ad ready for
                // showInterstitialAd to show directly.
                if (isShow3) {
                    isShow3 = false;
                    interstitialAd.show(AppActivity.instance);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                String errMsg = adError.getFullErrorInfo();
                Log.e("TopOn", "onInterstitialAdLoadFail:" + errMsg);
                // Failed background preloads are only logged; the Bridge is answered only when
                // showInterstitialAd was waiting on this load.
                if (isShow3) {
                    isShow3 = false;
                    Bridge.showVideoADCallback(resolveId,false,"");
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                TrackingSdk.setAdShow(""+atAdInfo.getNetworkFirmId(),atAdInfo.getAdsourceId(),"1");
                // Reloads before answering success so the next request can show immediately.
                interstitialAd.load();
                Bridge.showVideoADCallback(resolveId,true,"");
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                String errMsg = adError.getFullErrorInfo();
                Log.e("TopOn", "onInterstitialAdVideoError:" + errMsg);
                // A playback error answers failure with the current resolveId, which is not reset
                // here.
                Bridge.showVideoADCallback(resolveId,false,"");
            }
        });
        interstitialAd.load();
    }

    //初始化视频
    static void initVideoAD(String adUnitId) {
        rewardVideoAd = new ATRewardVideoAd(AppActivity.instance,adUnitId);
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e("TopOn", "onRewardedVideoAdLoaded success!");
                if(isShow){
                    isShow = false;
                    rewardVideoAd.show(AppActivity.instance);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                String errMsg = adError.getFullErrorInfo();
                Log.e("TopOn", "onRewardedVideoAdFailed:" + errMsg);
                // Failed background preloads are only logged; the rest answers a waiting
                // showVideoAD.
                if (!isShow) return;
                isShow = false;
                Bridge.showVideoADCallback(resolveId,false,errMsg);
                // Zero marks the request as answered, so the later close handler stays silent.
                resolveId = 0;
                // adType is set by showVideoAD together with isShow.
                if (adType!=null)
                Bridge.adClick(adType,false);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                Bridge.adClick(adType,true);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                // Playback failure closes with false, answers failure with the SDK message and
                // logs the impression as "0".
                Bridge.adClose(adType,false);
                String errMsg = adError.getFullErrorInfo();
                Bridge.showVideoADCallback(resolveId,false,errMsg);
                resolveId = 0;
                TrackingSdk.setAdShow(""+atAdInfo.getNetworkFirmId(),atAdInfo.getAdsourceId(),"0");
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                // A non-zero id means neither onReward nor a failure answered yet, such as a user
                // closing early; with resolveId 7 this sends showVideoADCallback(7, false, "")
                // once.
                if (resolveId!=0){
                    Bridge.adClose(adType,false);
                    Bridge.showVideoADCallback(resolveId,false,"");
                    resolveId = 0;
                }
                // Reloads on every close, answered or not, to keep one ad ready.
                rewardVideoAd.load();
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                // Reward answers success and clears resolveId, so the close that follows sends
                // nothing more.
                Bridge.adClose(adType,true);
                Bridge.showVideoADCallback(resolveId,true,"");
                resolveId = 0;
                TrackingSdk.setAdShow(""+atAdInfo.getNetworkFirmId(),atAdInfo.getAdsourceId(),"1");
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                TrackingSdk.setAdClick(""+atAdInfo.getNetworkFirmId(),atAdInfo.getAdsourceId());
            }
        });

        rewardVideoAd.load();
    }

    /**
     * Mirrors initInterstitialAd for the second unit, using isShow2 as its pending flag.
     */
    static void initVideoAD2(String adUnitId) {
        interstitialAd2 = new ATInterstitial(AppActivity.instance, adUnitId);
        interstitialAd2.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                if(isShow2){
                    isShow2 = false;
                    interstitialAd2.show(AppActivity.instance);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                String errMsg = adError.getFullErrorInfo();
                Log.e("TopOn", "onInterstitialAdLoadFail:" + errMsg);
                if (isShow2) {
                    isShow2 = false;
                    // As with the first interstitial, only a waiting showVideoAD2 request is
                    // answered on load failure.
                    Bridge.showVideoADCallback(resolveId,false,"");
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                TrackingSdk.setAdShow(""+atAdInfo.getNetworkFirmId(),atAdInfo.getAdsourceId(),"1");
                interstitialAd2.load();
                // Success is reported on close, after the reload has started.
                Bridge.showVideoADCallback(resolveId,true,"");
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                String errMsg = adError.getFullErrorInfo();
                Log.e("TopOn", "onInterstitialAdVideoError:" + errMsg);
                Bridge.showVideoADCallback(resolveId,false,"");
            }
        });
        interstitialAd2.load();
    }

    //播放视频
    static void showVideoAD(int resolveId, String adType) {
        TopOnSdk.resolveId = resolveId;
        TopOnSdk.adType = adType;
        if (rewardVideoAd.isAdReady()) {
            rewardVideoAd.show(AppActivity.instance);
        }else {
            isShow = true;
            rewardVideoAd.load();
        }
    }
    /**
     * Same ready-or-wait pattern for the second interstitial; adType is left unchanged.
     */
    static void showVideoAD2(int resolveId) {
        TopOnSdk.resolveId = resolveId;
        if (interstitialAd2.isAdReady()) {
            interstitialAd2.show(AppActivity.instance);
        }else {
            isShow2 = true;
            interstitialAd2.load();
        }
    }

    /**
     * Same ready-or-wait pattern for the first interstitial, with isShow3 as the pending flag.
     */
    static void showInterstitialAd(int resolveId) {
        TopOnSdk.resolveId = resolveId;
        if (interstitialAd.isAdReady()) {
            interstitialAd.show(AppActivity.instance);
        }else{
            isShow3 = true;
            interstitialAd.load();
        }
    }

}
