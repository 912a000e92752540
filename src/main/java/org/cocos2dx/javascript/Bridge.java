/*
 * Relays the game's calls to the ad and tracking wrappers and sends their outcomes back as script.
 * Ad show calls are posted to the UI thread of AppActivity.instance, so AppActivity.onCreate must
 * have run first. Tracking calls and getImei2 run on the caller's thread. Each result is written
 * as a script call string and handed to eval, which runs it in the engine.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Calls between the game's JavaScript and the SDK wrappers. The game calls the public methods;
 * the others call the function of the same name on the game's global Bridge object.
 */
public class Bridge {

    public static void showBanner() {
        AppActivity.instance.runOnUiThread(TopOnSdk::showBanner);
    }

    public static void showVideoAD(int resolveId, String adType) {
        AppActivity.instance.runOnUiThread(() -> TopOnSdk.showVideoAD(resolveId, adType));
    }

    public static void showVideoAD2(int resolveId) {
        AppActivity.instance.runOnUiThread(() -> TopOnSdk.showVideoAD2(resolveId));
    }

    public static void showInterstitialAd(int resolveId) {
        AppActivity.instance.runOnUiThread(() -> TopOnSdk.showInterstitialAd(resolveId));
    }

    public static void register() {
        TrackingSdk.register();
    }

    public static void login() {
        TrackingSdk.login();
    }

    public static void setEvent(String eventName) {
        TrackingSdk.setEvent(eventName);
    }

    public static String getImei2() {
        return TrackingSdk.getImei2();
    }

    static void showBannerADResult(boolean success, String error) {
        // JSONObject.quote makes the text a quoted, escaped script string, so quotes or line
        // breaks in it can't break the call; booleans and ints go in as bare literals, so success
        // true with error "" sends showBannerADResult(true,"").
        eval("showBannerADResult(" + success + "," + JSONObject.quote(error) + ")");
    }

    static void showVideoADCallback(int resolveId, boolean success, String error) {
        eval("showVideoADCallback(" + resolveId + "," + success + "," + JSONObject.quote(error) + ")");
    }

    static void adClick(String adType, boolean success) {
        eval("adClick(" + JSONObject.quote(adType) + "," + success + ")");
    }

    static void adClose(String adType, boolean success) {
        eval("adClose(" + JSONObject.quote(adType) + "," + success + ")");
    }

    static void eval(String call) {
        Cocos2dxJavascriptJavaBridge.evalString("Bridge." + call);
    }
}
