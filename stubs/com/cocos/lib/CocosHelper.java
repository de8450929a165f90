package com.cocos.lib;

/**
 * Stand-in for the Cocos engine's helper. There is no game thread here, so the work runs at once
 * on the caller's thread.
 */
public class CocosHelper {

    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}
