package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos engine's script bridge: with no script engine here, a script to evaluate
 * is written to the log under this class's tag.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
