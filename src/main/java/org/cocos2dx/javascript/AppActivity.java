package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The start. The game view and the banner sit in its frame layout; the Cocos engine that would
 * draw the game into it is not here.
 */
public class AppActivity extends Activity {
    public static AppActivity instance;
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
        TrackingSdk.initSdk(ADID.trackingKey, ADID.channelId);
        TopOnSdk.initSdk();
    }

    FrameLayout getFrameLayout() {
        return frameLayout;
    }

    @Override
    protected void onDestroy() {
        //退出时调用
        TrackingSdk.exitSdk();
        super.onDestroy();
    }
}
