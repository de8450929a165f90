/*
 * Calls the game-facing static methods of NativeAndJsHelper and checks each result against
 * storage, the harness's fixed device id, the mock server's address or the latest toast.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class GameCallsTest extends AppHarness {

    @Test
    public void tokenIsSavedAndReadBack() {
        launch();
        NativeAndJsHelper.setToken("token-1234567");
        assertEquals("token-1234567", NativeAndJsHelper.getToken());
        assertEquals("token-1234567", prefs().getString("token", ""));
    }

    @Test
    public void gameToastIsShown() {
        launch();
        NativeAndJsHelper.showToast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appAndDeviceFactsAreLive() {
        launchAndAgree();
        assertEquals("com.souget.zbqq.mi", NativeAndJsHelper.getPackageName());
        assertEquals("1.0.0", NativeAndJsHelper.getAppVersion());
        assertEquals(GameApplication.channel_id, NativeAndJsHelper.getChannelId());
        // The ANDROID_ID that the harness writes before each test.
        assertEquals("a1b2c3d4e5f60718", NativeAndJsHelper.getDID());
        assertEquals("", NativeAndJsHelper.getOaid());
        assertFalse(NativeAndJsHelper.getIsHongbao());
        assertEquals(server.url("/game/").toString(), NativeAndJsHelper.getRequestBaseUrl());
        assertTrue(NativeAndJsHelper.getPrivacyPolicyUrl().startsWith("https://"));
        assertTrue(NativeAndJsHelper.getUserAgreementUrl().startsWith("https://"));
        assertEquals(GameApplication.NETWORK_MOBILE, NativeAndJsHelper.getCurrentNetworkState());
        assertEquals("zh", NativeAndJsHelper.getLanguageCode());
        // Takes the text after &fiv= up to the next & in the first poll's query. On a fresh
        // install it equals appVersion.
        assertEquals("1.0.0", awaitRequest("postData", 1).get("query").split("&fiv=")[1].split("&")[0]);

        assertFalse(NativeAndJsHelper.HasCallStartGame());
        NativeAndJsHelper.hasGotoGame();
        // hasGotoGame sets the flag that HasCallStartGame reads.
        assertTrue(NativeAndJsHelper.HasCallStartGame());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void sceneIsKeptForBannerRouting() {
        launch();
        // With the h800dp qualifier, AppActivity logs a height of 800 pixels on launch.
        assertTrue(logged("AppActivity").contains("heightPixels:800"));
        NativeAndJsHelper.BannerAdShow();
        NativeAndJsHelper.sendSceneLayerName("UITask");
        assertEquals("UITask", GameApplication.sceneLayerName);
        NativeAndJsHelper.BannerAdShow();
        NativeAndJsHelper.BannerAdHide();
    }

    @Test
    public void base64IsRealAndFailureGivesEmpty() {
        assertEquals("6LWw6YGN5YWo55CDIDErMQ==", NativeAndJsHelper.base64Encode("走遍全球 1+1"));
        assertEquals("走遍全球 1+1", NativeAndJsHelper.base64Decode("6LWw6YGN5YWo55CDIDErMQ=="));
        // Input that Base64.decode would reject, and a null passed to encode, both come back as ""
        // instead of an exception.
        assertEquals("", NativeAndJsHelper.base64Decode("not*base64"));
        assertEquals("", NativeAndJsHelper.base64Encode(null));
    }

    @Test
    public void requestSignHashesTheSortedParameterTwice() {
        assertEquals("e50951e19d18c8d24dabf10", NativeAndJsHelper.getRequestSign("app1", "b=2&a=1"));
        // The order of the parameters does not change the sign.
        assertEquals("e50951e19d18c8d24dabf10", NativeAndJsHelper.getRequestSign("app1", "a=1&b=2"));
    }
}
