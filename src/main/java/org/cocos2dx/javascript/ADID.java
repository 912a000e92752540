package org.cocos2dx.javascript;

/**
 * Ad and tracking ids. The real ids are the app owner's; these are placeholders.
 */
public class ADID {
    static final String appId = "a_app_id";
    static final String appKey = "app_key";
    static final String splash = "b_splash";
    static final String banner = "b_banner";
    static final String interstitial = "b_interstitial";
    static final String video = "b_video";
    static final String video2 = "b_video2";
    static final String trackingKey = "tracking_key";
    static final String channelId = "channel";
}
