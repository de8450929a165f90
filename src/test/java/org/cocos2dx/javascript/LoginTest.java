package org.cocos2dx.javascript;

import static org.junit.Assert.*;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.Map;

import org.cocos2dx.javascript.helper.eventbus.EventHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppHarness {

    private static int logins() {
        int count = 0;
        for (String line : logged("MiCommplatform")) {
            count += line.startsWith("miLogin") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void agreementIsSavedToldToXiaomiAndStartsLoginOnce() {
        launch();
        NativeAndJsHelper.nativeSdkInit();
        // The second call is expected to do nothing: one onUserAgreed comes first, and there is
        // only one login.
        NativeAndJsHelper.nativeSdkInit();

        assertTrue(prefs().getBoolean("hasAgreeAgreement", false));
        assertEquals("onUserAgreed", logged("MiCommplatform").get(0));
        assertEquals(1, logins());
        assertEquals("cc.director.resume();NativeToTSHelper.refreshStart();", scripts().get(0));
        assertTrue(AppActivity.nativeSdkInited);
        assertEquals("0", awaitRequest("postData", 1).get("money"));
    }

    @Test
    public void failedLoginToastsOnceAndRetriesEveryFiveSeconds() throws Exception {
        MiCommplatform.getInstance().setLoginResult(-102);
        launchAndAgree();
        assertEquals("登陆失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // Retries fall every 5 s: at 4.9 s there is still one attempt, at 5.1 s two, at 10.1 s
        // three, and only the first failure shows a toast.
        later(4900);
        assertEquals(1, logins());
        later(200);
        assertEquals(2, logins());
        later(5000);
        assertEquals(3, logins());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(AppActivity.nativeSdkInited);

        // Once the result is 0 the next retry signs in, and 60 s later the count is still 4, so
        // retries stop after success.
        MiCommplatform.getInstance().setLoginResult(0);
        later(5000);
        assertTrue(AppActivity.nativeSdkInited);
        later(60000);
        assertEquals(4, logins());
    }

    @Test
    public void cancelledLoginToastsAndDoesNotRetry() {
        MiCommplatform.getInstance().setLoginResult(-12);
        launchAndAgree();
        // Result -12 counts as cancelling: 20 s pass with no second attempt.
        later(20000);
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logins());
        assertFalse(AppActivity.nativeSdkInited);
    }

    @Test
    public void codeLoginSavesTokenAndCallsTheGame() {
        answer("login", "{\"code\":0,\"data\":{\"id\":42,\"token\":\"tok-0123456789\",\"utoken\":\"u1\","
                + "\"nickname\":\"O'Neil \\\"Jr\\\"\",\"avatar\":null,\"newPeopleReward\":5}}");
        launchAndAgree();
        EventHelper.postOK("wxLoginCode", "wx-code-1");

        // The nickname O'Neil "Jr" is expected back with its single quote dropped and its double
        // quotes escaped, and the null avatar as an empty string.
        assertEquals("cc.LoginCallBack(\"ONeil \\\"Jr\\\"\", \"\", 42);cc.SetNewPeopleReward(5);",
                awaitScript("cc.LoginCallBack"));
        assertEquals("wx-code-1", requests("login").get(0).get("code"));
        assertEquals("tok-0123456789", prefs().getString("token", ""));
        assertEquals("u1", prefs().getString("utoken", ""));
        assertEquals("tok-0123456789", NativeAndJsHelper.getToken());
        assertTrue(logged("AppActivity").contains("initAd::"));
    }

    @Test
    public void codeLoginWithoutNewPeopleRewardStillCallsTheGame() {
        answer("login", "{\"code\":0,\"data\":{\"id\":42,\"token\":\"tok-0123456789\",\"utoken\":\"u1\"}}");
        launchAndAgree();
        EventHelper.postOK("wxLoginCode", "wx-code-4");
        // With no nickname, avatar or newPeopleReward, the call still goes out with empty strings
        // and no SetNewPeopleReward.
        assertEquals("cc.LoginCallBack(\"\", \"\", 42);", awaitScript("cc.LoginCallBack"));
        assertTrue(logged("AppActivity").contains("initAd::"));
    }

    @Test
    public void tmpTokenLoginSendsTheCodeWithTheCoins() {
        launchAndAgree();
        NativeAndJsHelper.tmpTokenLogin(300);
        EventHelper.postOK("wxLoginCode", "wx-code-2");
        // tmpTokenLogin(300) changes the next code login: the code goes as tmpTokenLoginCode with
        // coinNum 300, and no code field is sent.
        Map<String, String> form = awaitRequest("login", 1);
        assertEquals("wx-code-2", form.get("tmpTokenLoginCode"));
        assertEquals("300", form.get("coinNum"));
        assertNull(form.get("code"));
    }

    @Test
    public void refusedCodeLoginShowsTheServerMessageAndKeepsNoToken() {
        answer("login", "{\"code\":0,\"data\":{\"id\":42,\"token\":\"short\",\"message\":\"账号异常\"}}");
        launchAndAgree();
        EventHelper.postOK("wxLoginCode", "wx-code-3");
        // This answer is expected to be refused: its message is shown and no token is saved.
        assertEquals("cc.ShowTip(\"账号异常\");", awaitScript("cc.ShowTip"));
        assertEquals("", prefs().getString("token", ""));
    }
}
