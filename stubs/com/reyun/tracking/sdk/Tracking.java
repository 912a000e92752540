// Stand-in for the Reyun Tracking SDK, an attribution service that can't be had here: each report
// goes to the log in place of being sent.
package com.reyun.tracking.sdk;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

public class Tracking {
    static final String TAG = "Tracking";
    static Application app;

    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        app = application;
        Log.i(TAG, "init " + appKey + " " + channelId);
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "register " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.i(TAG, "login " + accountId);
    }

    public static void setEvent(String eventName) {
        Log.i(TAG, "event " + eventName);
    }

    public static void setAdShow(String adPlatform, String adId, String isSuccess) {
        Log.i(TAG, "adShow " + adPlatform + " " + adId + " " + isSuccess);
    }

    public static void setAdClick(String adPlatform, String adId) {
        Log.i(TAG, "adClick " + adPlatform + " " + adId);
    }

    public static void setAppDuration(long duration) {
        Log.i(TAG, "appDuration " + duration);
    }

    public static void exitSdk() {
        Log.i(TAG, "exit");
    }

    // The second SIM slot's IMEI, or "" with no context yet, no permission or no such slot.
    public static String getImei2() {
        try {
            String imei = ((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getImei(1);
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
