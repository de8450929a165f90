/*
 * Covers start-up and shut-down. It checks what a launch shows and sends with and without a saved
 * agreement, and that a saved ban ends the launch. It also covers state carried into a relaunch,
 * the welcome image fading, the back key and nativeExit. Last come the lifecycle and
 * storage-permission handling that reach SDKWrapper.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.souget.zbqq.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

public class LaunchTest extends AppHarness {

    private static ImageView launchImage(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The launch image is taken to be the last child added to the content view.
        return (ImageView) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void launchShowsImageAndWithSavedAgreementLogsInAndPolls() {
        // Stored before launch so that GameApplication.onCreate finds the agreement, and the
        // start-up path runs without nativeSdkInit.
        prefs().edit().putBoolean("hasAgreeAgreement", true).commit();
        AppActivity activity = launch();

        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        ImageView image = launchImage(activity);
        assertEquals(R.drawable.background, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, image.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, image.getLayoutParams().height);
        assertFalse(activity.isFinishing());
        assertTrue(scripts().contains("cc.director.resume();NativeToTSHelper.refreshStart();"));
        assertTrue(prefs().getBoolean("isVerify", false));
        // The first config request carries the harness's ANDROID_ID as did.
        assertEquals("a1b2c3d4e5f60718", awaitRequest("postData", 1).get("did"));
    }

    @Test
    public void launchWithoutAgreementWaitsForIt() throws Exception {
        launch();
        settle();
        assertTrue(scripts().isEmpty());
        // Without an agreement no script runs and the server receives no request.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void savedBanFlagFinishesTheLaunch() {
        prefs().edit().putString("is_finish", "1").commit();
        assertTrue(launch().isFinishing());
    }

    @Test
    public void secondLaunchSeesWhatTheFirstSaved() throws Exception {
        answer("postData", "{\"errno\":0,\"data\":{\"withMoney\":1,\"wdVersion\":\"2\",\"wdData\":\"[1,2]\","
                + "\"wdCashVersion\":\"3\",\"wdCashData\":\"[5]\",\"wdCoinVersion\":\"4\",\"wdCoinData\":\"[7]\"}}");
        launchAndAgree();
        // Waiting for the answer's script ensures its values are saved before the token and level
        // are set and the process ends.
        awaitScript("cc.loadingIfLogin(true)");
        NativeAndJsHelper.setToken("token-1234567");
        NativeAndJsHelper.setCurLevel(12);

        endProcess();
        launch();
        // hasAgreeAgreement comes back true, so the agreement given through nativeSdkInit was
        // stored.
        assertTrue(GameApplication.hasAgreeAgreement);
        assertEquals("token-1234567", NativeAndJsHelper.getToken());
        assertTrue(NativeAndJsHelper.getIsHongbao());
        assertEquals(12, GameApplication.curGameLevel);
        assertEquals("[1,2]", NativeAndJsHelper.getAndroidWithdrawal());
        assertEquals("[5]", NativeAndJsHelper.getCashWithdrawal());
        assertEquals("[7]", NativeAndJsHelper.getCoinWithdrawal());
    }

    @Test
    public void removeWelcomeFadesTheImageAfterThreeSeconds() {
        AppActivity activity = launch();
        NativeAndJsHelper.removeWelcome();
        // The image is still shown, with no animation, 2900 ms after the call. It is gone by 3900
        // ms.
        later(2900);
        assertEquals(View.VISIBLE, launchImage(activity).getVisibility());
        assertNull(launchImage(activity).getAnimation());
        later(1000);
        assertEquals(View.GONE, launchImage(activity).getVisibility());
    }

    @Test
    public void backKeyRunsXiaomiExitAndOnlyConfirmationEndsTheProcess() {
        AppActivity activity = launch();
        // setExitResult chooses what the exit call reports. With 10002 the key is consumed and the
        // process lives; with 10001 the process is killed.
        MiCommplatform.getInstance().setExitResult(10002);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        MiCommplatform.getInstance().setExitResult(10001);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void nativeExitFinishes() {
        AppActivity activity = launch();
        NativeAndJsHelper.nativeExit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleIsForwardedAndStoragePermissionAskedWhileMissing() {
        AppActivity activity = launch();
        controller.pause().stop().restart().resume();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result arrays are empty, so only the permission's current state decides the outcome.
        // When it is granted, no new request is made.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Refused for good: asking again would be refused at once, over and over.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        // When a rationale should be shown, the activity asks again for the storage permission
        // with request code 0x11.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0x11, shadowOf(activity).getLastRequestedPermission().requestCode);
        controller.pause().stop().destroy();
        // init is logged once, then each lifecycle call in the order it happened, including the
        // second onStart and onResume after onRestart.
        assertEquals(java.util.Arrays.asList("init", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume", "onPause", "onStop", "onDestroy"), logged("SDKWrapper"));
    }
}
