/*
 * Runs the whole app by hand for a person to watch, with nothing asserted: the local GameServer
 * answers the app's requests, its address reaches the app through the game.baseUrl system
 * property, and the player's agreement is faked before the main looper is pumped through simulated
 * time.
 */
package org.cocos2dx.javascript;

import android.provider.Settings;
import android.view.ViewGroup;

import gameserver.GameServer;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app with Robolectric as its host, as Android would: GameApplication from the
 * manifest, then AppActivity created, started and resumed. The game-server stand-in answers on
 * this machine, and the app's log goes to the console. Not part of the test run; the README
 * gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        GameServer server = new GameServer(Paths.get("stubs/gameserver"));
        // GameServer binds port 0, so the port differs on each run; the property is set before the
        // activity is built.
        System.setProperty("game.baseUrl", server.baseUrl());
        // The host's device id, which a phone always has.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c0a2b9d3e4f60");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // getChildAt gives null for index -1, so an empty content view prints null rather than
        // failing.
        System.out.println("Launcher: AppActivity resumed, launch image " + content.getChildAt(content.getChildCount() - 1));
        // The engine stand-in runs no script, so this is the call the game's privacy dialog makes
        // when the player agrees.
        NativeAndJsHelper.nativeSdkInit();
        // Twenty seconds of the app's time, so that the delayed work and the config polls run.
        for (int i = 0; i < 200; i++) {
            // 200 passes of 100 ms of looper time make the 20 s; the real 20 ms sleep gives the
            // server and request threads time to answer between passes.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        server.stop();
    }
}
