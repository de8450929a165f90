package com.cocos.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos engine's script bridge. There is no script engine here: each script is
 * written to the log under the tag "evalString", where a run or a test reads what the game would
 * have executed.
 */
public class CocosJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
