// Stand-in for the Cocos engine's bridge to JavaScript. The engine that would run the script is
// not here, so the script goes to the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
