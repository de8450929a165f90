/*
 * Before each test the harness starts a MockWebServer, routes each request by the name GameServer
 * gives its form, and points game.baseUrl at that server. After each test it waits for OkHttp
 * calls in flight, then writes back every non-final static field of the listed classes, so the
 * next launch starts from the initial values while preferences and logs remain. Tests observe the
 * app through static calls, the main looper, the logs and what the server records, so most helpers
 * wait on one of these.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import gameserver.GameServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.cocos2dx.javascript.helper.NetUtils;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the app as Android would, one fresh process a test: GameApplication from the manifest,
 * AppActivity built through its lifecycle, the game's server on 127.0.0.1 through the base-URL
 * setting, and the scripts read where the engine stand-in logs them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /**
     * The classes whose non-final statics are reset. NetUtils is not listed, so its instance and
     * client survive endProcess, and that lets endProcess reach the client's dispatcher.
     */
    private static final Class<?>[] PROCESS_STATE = {AppActivity.class, GameApplication.class,
            NativeAndJsHelper.class, MiCommplatform.class, MMRewardVideoAd.class, EventBus.class};
    private static Map<Field, Object> freshProcess;

    protected MockWebServer server;
    /** Answers by request name (postData, login, withfrawal, withfrawalLog); the rest get an error. */
    protected final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    /**
     * Every form the server received, with the URL query stored under the key query. It is guarded
     * by its own lock because the server adds forms from its threads while tests read them.
     */
    protected final List<Map<String, String>> forms = new ArrayList<>();
    protected ActivityController<AppActivity> controller;

    @Before
    public void startServer() throws Exception {
        if (freshProcess == null) {
            freshProcess = new HashMap<>();
            for (Class<?> type : PROCESS_STATE) {
                for (Field field : type.getDeclaredFields()) {
                    // Final statics are constants, so they are skipped. Reading a field with
                    // get(null) also runs that class's static initializer.
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        freshProcess.put(field, field.get(null));
                    }
                }
            }
        }
        // A fixed ANDROID_ID, so tests can expect it back as the device id.
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Map<String, String> form = GameServer.parseForm(request.getBody().readUtf8());
                // query() is null for a URL without a query string, so this key can hold null.
                form.put("query", request.getRequestUrl().query());
                synchronized (forms) {
                    forms.add(form);
                }
                MockResponse answer = answers.get(GameServer.requestName(form));
                // Names without a canned answer get errno 1, so an unplanned request never looks
                // successful.
                return answer != null ? answer : new MockResponse().setBody("{\"errno\":1,\"code\":1}");
            }
        });
        server.start();
        // The property is set before any launch, so the app's first request already goes to this
        // server.
        System.setProperty("game.baseUrl", server.url("/game/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        endProcess();
    }

    /** The process ends once its answers are handled: its static state is gone, as in a fresh process. */
    protected static void endProcess() throws Exception {
        Field client = NetUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((OkHttpClient) client.get(NetUtils.getInstance())).dispatcher();
        // Waits at most 1000 rounds of 5 ms, about 5 s, for running and queued calls to finish. A
        // callback that ran after the reset would write its values into the next launch. If calls
        // are still busy after that, the reset happens anyway.
        for (int i = 0; i < 1000 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(5);
        }
        for (Map.Entry<Field, Object> state : freshProcess.entrySet()) {
            state.getKey().set(null, state.getValue());
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        return context().getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
    }

    protected void answer(String name, String json) {
        answers.put(name, new MockResponse().setBody(json));
    }

    /** A new launch of the app: GameApplication loads the saved state, then AppActivity starts. */
    protected AppActivity launch() {
        // Robolectric has already created the application once. Calling onCreate again reloads the
        // statics from preferences after endProcess has cleared them.
        RuntimeEnvironment.getApplication().onCreate();
        // setup runs create, start, postCreate, resume and visible, in that order.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        return controller.get();
    }

    /** The player agrees to the privacy dialog: the game calls nativeSdkInit. */
    protected AppActivity launchAndAgree() {
        AppActivity activity = launch();
        NativeAndJsHelper.nativeSdkInit();
        // Runs the main-looper work that nativeSdkInit posted.
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs only the tasks that are already due. The looper clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives a request that should not be sent the time to arrive. */
    protected static void settle() throws InterruptedException {
        // Gives the network threads real time, then runs one idle, so a result that could arrive
        // has had its chance to show. It is used before asserting that nothing happened.
        Thread.sleep(300);
        idle();
    }

    protected static void later(long millis) {
        // Advances the looper clock by millis and runs every task that falls due, so a delay of
        // 2000 ms passes in almost no real time.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets the main looper run until the condition holds; the server answers on other threads. */
    protected static void await(BooleanSupplier condition) {
        // A real-time limit of 10 s. Each round runs the due main-looper tasks, so answers that
        // server threads post can reach the app.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds, so work posted by the final answer also runs.
        idle();
    }

    protected static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps entries for the whole test, so lines logged before endProcess stay in
        // these lists.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The scripts that the game would have run. */
    protected static List<String> scripts() {
        return logged("evalString");
    }

    protected static String lastScriptWith(String part) {
        String found = null;
        for (String script : scripts()) {
            // Keeps the last match, not the first. The result is null when no script contains
            // part.
            if (script.contains(part)) {
                found = script;
            }
        }
        return found;
    }

    protected static String awaitScript(String part) {
        await(() -> lastScriptWith(part) != null);
        return lastScriptWith(part);
    }

    protected List<Map<String, String>> requests(String name) {
        List<Map<String, String>> named = new ArrayList<>();
        synchronized (forms) {
            for (Map<String, String> form : forms) {
                if (GameServer.requestName(form).equals(name)) {
                    named.add(form);
                }
            }
        }
        return named;
    }

    protected Map<String, String> awaitRequest(String name, int count) {
        await(() -> requests(name).size() >= count);
        // count is 1-based: awaitRequest("postData", 2) waits for two postData requests and
        // returns the second one.
        return requests(name).get(count - 1);
    }
}
