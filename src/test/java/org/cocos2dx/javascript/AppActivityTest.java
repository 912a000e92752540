/*
 * Runs the app's Java side under Robolectric and checks what reaches the game and the tracker by
 * reading the log. Script sent to the game is logged under the Cocos2dxJavascriptJavaBridge tag,
 * and tracking reports are logged under Tracking. Each test starts from a new AppActivity taken
 * through setup. Ad loads answer on the main looper, so tests idle it where a load, reload or the
 * splash timer must finish.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so onCreate's SDK inits
        // have run before each test body.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    static List<String> logs(String tag) {
        // Keeps just the message of each entry logged with the tag, in logged order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static List<String> sent() {
        // One entry per script call handed to the engine's bridge.
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    @Test
    public void startStartsSplashAndPreloadsAds() {
        // Expects the splash screen as the next started activity, and all three full-screen ads
        // ready as soon as setup returns.
        assertEquals(SplashAdShowActivity.class.getName(), activity.getPackageManager()
                .resolveActivity(shadowOf(activity).getNextStartedActivity(), 0).activityInfo.name);
        assertTrue(TopOnSdk.interstitialAd.isAdReady());
        assertTrue(TopOnSdk.rewardVideoAd.isAdReady());
        assertTrue(TopOnSdk.interstitialAd2.isAdReady());
    }

    @Test
    public void splashShowsThenFinishes() {
        // Builds the splash screen from the intent that AppActivity sent.
        SplashAdShowActivity splash = Robolectric.buildActivity(SplashAdShowActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        FrameLayout content = splash.findViewById(android.R.id.content);
        // The content view holds the activity's own frame, and its one child is the view that the
        // splash show added.
        assertEquals(1, ((FrameLayout) content.getChildAt(0)).getChildCount());
        assertFalse(splash.isFinishing());
        // The dismissal is posted 3000 ms after show, so idling the looper for 3 seconds runs it
        // and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannerShowsAtTheBottomAndLeavesWhenClosed() {
        Bridge.showBanner();
        // The banner's load answers on the looper, so this idle lets it load and show.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) TopOnSdk.bannerAd.getLayoutParams();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(activity.getFrameLayout(), TopOnSdk.bannerAd.getParent());
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(w, params.width);
        // Expects full screen width and a height of width × 100 / 750, floored. A width of 320
        // gives floor(42.67) = 42.
        assertEquals((int) Math.floor(w / 750.0 * 100), params.height);
        assertEquals(List.of("Bridge.showBannerADResult(true,\"\")"), sent());
        // A tap closes the banner, after which it is expected to be out of the layout.
        TopOnSdk.bannerAd.performClick();
        assertNull(TopOnSdk.bannerAd.getParent());
    }

    @Test
    public void rewardedVideoRewardsWhenReadyAndAfterLoading() {
        // Expected from one rewarded show: a click and a close tagged with the game's ad type,
        // then the answer to request 7.
        List<String> rewarded = List.of("Bridge.adClick(\"coin\",true)", "Bridge.adClose(\"coin\",true)",
                "Bridge.showVideoADCallback(7,true,\"\")");
        Bridge.showVideoAD(7, "coin");
        assertEquals(rewarded, sent());
        // The 0 is the ad info's network id, and b_video is the placement that showed.
        assertTrue(logs("Tracking").contains("adShow 0 b_video 1"));
        ShadowLog.clear();
        // The reload after close is not back yet: the show waits for it.
        Bridge.showVideoAD(7, "coin");
        // Nothing is sent while the reload is still pending.
        assertEquals(List.of(), sent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rewarded, sent());
    }

    @Test
    public void interstitialsAnswerOnClose() {
        Bridge.showInterstitialAd(3);
        // Both requests are answered inside the show calls themselves, because the close fires
        // during show.
        Bridge.showVideoAD2(4);
        assertEquals(List.of("Bridge.showVideoADCallback(3,true,\"\")",
                "Bridge.showVideoADCallback(4,true,\"\")"), sent());
    }

    @Test
    public void emptyUnitsFailOnlyTheWaitingRequest() {
        Bridge.showInterstitialAd(3);
        // Their preloads fail after 3 was answered, with no request waiting.
        TopOnSdk.initInterstitialAd("");
        TopOnSdk.initVideoAD("");
        TopOnSdk.initVideoAD2("");
        // This idle lets the three empty-id loads fail, and no request is waiting for them.
        shadowOf(Looper.getMainLooper()).idle();
        Bridge.showInterstitialAd(5);
        shadowOf(Looper.getMainLooper()).idle();
        Bridge.showVideoAD2(6);
        shadowOf(Looper.getMainLooper()).idle();
        // Requests made with no ad ready are answered false, with an empty error rather than the
        // load error's text.
        assertEquals(List.of("Bridge.showVideoADCallback(3,true,\"\")", "Bridge.showVideoADCallback(5,false,\"\")",
                "Bridge.showVideoADCallback(6,false,\"\")"), sent());
    }

    @Test
    public void gameCallsAndExitReachTracking() {
        // The tracker's device id is read from ANDROID_ID, so register and login report device1.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        ShadowLog.clear();
        Bridge.register();
        Bridge.login();
        Bridge.setEvent("level_1");
        // onDestroy exits tracking. A duration report, whose number varies, is expected just
        // before the exit.
        controller.destroy();
        List<String> reported = logs("Tracking");
        assertEquals(List.of("register device1", "login device1", "event level_1"), reported.subList(0, 3));
        assertTrue(reported.get(3).startsWith("appDuration "));
        assertEquals("exit", reported.get(4));
        // getImei2 reads slot index 1, so granting the permission and setting that slot's IMEI
        // make it return imei2.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setImei(1, "imei2");
        assertEquals("imei2", Bridge.getImei2());
    }

    @Test
    public void reportsWaitForTrackingInit() {
        // With report cleared, events are expected to be dropped, not logged.
        TrackingSdk.report = false;
        ShadowLog.clear();
        Bridge.setEvent("level_1");
        assertEquals(List.of(), logs("Tracking"));
    }
}
