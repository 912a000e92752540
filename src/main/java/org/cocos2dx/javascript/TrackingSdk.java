/*
 * Passes account, event and ad reports to the Tracking SDK. Each report method is gated by the
 * report flag, which only initSdk sets, so calls made before init are dropped; getImei2 is not
 * gated. initSdk also records the start time, and exitSdk reports the elapsed milliseconds as the
 * app's run time.
 */
package org.cocos2dx.javascript;

import com.reyun.tracking.sdk.Tracking;

public class TrackingSdk {
    static boolean report;
    /**
     * Start time in milliseconds since the epoch, set by initSdk.
     */
    static long time;
    static void initSdk(String appkey,String channelId){
        Tracking.initWithKeyAndChannelId(AppActivity.instance.getApplication(), appkey,channelId);
        time = System.currentTimeMillis();
        report = true;
    }

    //注册
    static void register(){
        if (!report) return;
        // The device id is used as the account id for both registration and login.
        Tracking.setRegisterWithAccountID(Tracking.getDeviceId());
    }
    //登录
    static void login(){
        if (!report) return;
        Tracking.setLoginSuccessBusiness(Tracking.getDeviceId());
    }

    //事件
    static void setEvent(String eventName){
        if (!report) return;
        Tracking.setEvent(eventName);
    }

    //设置广告展示
    static void setAdShow(String adType,String adName,String type ){
        if (!report) return;
        Tracking.setAdShow(adType,adName,type);
    }

    //设置广告点击
    static void setAdClick(String adType,String adName){
        if (!report) return;
        Tracking.setAdClick(adType,adName);
    }

    //退出时调用此函数
    static void exitSdk(){
        if (!report) return;
        // For example, a session started at 1,000 ms and ending at 61,000 ms reports 60,000 ms.
        Tracking.setAppDuration(System.currentTimeMillis() - time);
        Tracking.exitSdk();
    }

    //获取Imei2
    static String getImei2() {
        return Tracking.getImei2();
    }
}
