/*
 * Each test launches the app, supplies canned postData answers and triggers a config request by
 * posting the postData event. It then checks the script the game would run, the static fields and
 * the saved preferences. Timing is checked with later, which moves only the main looper's clock.
 * The ban and cancellation tests call endProcess and launch again to see what survives a restart.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.cocos2dx.javascript.helper.eventbus.EventHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ConfigPollTest extends AppHarness {

    private static long answered() {
        // Counts the NetUtils log lines that begin with result:, one for each answer handled.
        return logged("NetUtils").stream().filter(line -> line.startsWith("result:")).count();
    }

    /** One config request, outside the repeating poll; gives the script made of the answer. */
    private String poll(String json) {
        answer("postData", json);
        int before = scripts().size();
        EventHelper.postOK("postData");
        // Waits for exactly one new script. An answer that yields no script makes this time out
        // after 10 s.
        await(() -> scripts().size() > before);
        return scripts().get(before);
    }

    @Test
    public void answerBecomesOneScriptAndIsSaved() {
        launch();
        // The first answer stores withdrawal data at version 1, so the second answer can show what
        // happens to a newer version whose data is unreadable.
        poll("{\"errno\":0,\"data\":{\"wdVersion\":\"1\",\"wdData\":\"[1]\"}}");
        String script = poll("{\"errno\":0,\"data\":{\"status\":1,\"serverTime\":1700000000,\"withMoney\":1,"
                + "\"defaultAdLevel\":3,\"easyLevel\":\"1,2,x\",\"selectShow\":\"4,b\",\"multipleCoe\":\"2,3.5\","
                + "\"selectBuyNum\":\"1,2,3,4,5,6\",\"inviteData\":\"{\\\"n\\\":1}\",\"mysteriousGift\":\"a\\\"</b>\","
                + "\"newPeopleReward\":-1,\"hongbaoAdInterval\":-1,\"moneyOnStatus\":-1,\"moneyOnAdInterval\":-1,"
                + "\"h5ShowLevel\":-1,\"showLogout\":-1,\"stopLoadRvAd\":-1,\"wdVersion\":\"2\",\"wdData\":\"not json\"}}");

        // easyLevel keeps its numbers bare and quotes only x, while selectShow quotes every item.
        // Values of -1 are left out. The quote and the </ inside the tip are escaped, inviteData
        // goes in as a JSON object, and status 1 gives loadingIfLogin(true).
        assertEquals("cc.setDefaultAdLevel(3);cc.setEasyLevel(1,2,\"x\");cc.ShowTip(\"a\\\"<\\/b>\");"
                + "cc.CoinWithdrawalCallBack();cc.setInviteData({\"n\":1});"
                + "cc.setSelectBuyNum(1, 2, 3, 4, 5, 6);cc.setSelectShow(\"4\", \"b\");"
                + "cc.SetAndroidMultipleCoe(2, 3.5);cc.loadingIfLogin(true);cc.setLoginType(2);", script);
        assertTrue(NativeAndJsHelper.getIsHongbao());
        assertEquals("1", prefs().getString("isHongbao", ""));
        // serverTime arrives in seconds and is kept in milliseconds: 1700000000 × 1000.
        assertEquals(1700000000000L, NativeAndJsHelper.getServerTime());
        // The version 2 answer carried wdData that is not JSON, so both the data and the saved
        // version stay those of version 1.
        assertEquals("[1]", NativeAndJsHelper.getAndroidWithdrawal());
        assertEquals("1", prefs().getString("wdVersion", ""));
    }

    @Test
    public void firstAnsweredScriptRunsAgainAfterThreeSeconds() {
        launch();
        String first = poll("{\"errno\":0,\"data\":{\"defaultAdLevel\":1}}");
        poll("{\"errno\":0,\"data\":{\"defaultAdLevel\":2}}");
        later(3000);
        // Only the first script is run again after 3000 ms, and nothing else runs, so the count is
        // 3.
        assertEquals(first, scripts().get(scripts().size() - 1));
        assertEquals(3, scripts().size());
    }

    @Test
    public void listsTooShortAreLeftOutAndStopLoadRvAdIsPassedOnlyAboveTen() {
        launch();
        String script = poll("{\"errno\":0,\"data\":{\"selectBuyNum\":\"1,2,3,4,5\",\"selectShow\":\"1\","
                + "\"multipleCoe\":\"2\",\"selectShowLevels\":\"1,2,3,4,5,6\",\"stopLoadRvAd\":5}}");
        // Lists below their minimum are dropped: five selectBuyNum items (the six above pass), one
        // selectShow item, one multipleCoe value and six selectShowLevels items. stopLoadRvAd 5 is
        // not passed to the script, yet it still sets the flag.
        assertFalse(script, script.contains("setSelect") || script.contains("MultipleCoe") || script.contains("stopLoadRvAd"));
        assertTrue(GameApplication.stopLoadRvAd);

        script = poll("{\"errno\":0,\"data\":{\"selectShowLevels\":\"1,2,3,4,5,6,7\",\"stopLoadRvAd\":30}}");
        // Seven levels pass. A value of 30 both reaches the script and keeps the flag set.
        assertTrue(script, script.contains("cc.setSelectShowLevels(1, 2, 3, 4, 5, 6, 7);") && script.contains("cc.stopLoadRvAd(30);"));
        assertTrue(GameApplication.stopLoadRvAd);

        poll("{\"errno\":0,\"data\":{\"stopLoadRvAd\":0}}");
        // 0 clears the flag that 5 and 30 set.
        assertFalse(GameApplication.stopLoadRvAd);
    }

    @Test
    public void errorAnswerIsNotApplied() throws Exception {
        launch();
        answer("postData", "{\"errno\":3,\"data\":{\"withMoney\":1,\"status\":2}}");
        EventHelper.postOK("postData");
        // Waits until the answer is handled, then settles so that any late script would already
        // show.
        await(() -> answered() == 1);
        settle();
        assertTrue(scripts().isEmpty());
        assertFalse(NativeAndJsHelper.getIsHongbao());
        // is_finish was never written, so the default "0" comes back.
        assertEquals("0", prefs().getString("is_finish", "0"));
    }

    @Test
    public void statusTwoBansThisAndLaterLaunches() throws Exception {
        AppActivity activity = launch();
        assertTrue(poll("{\"errno\":0,\"data\":{\"status\":2}}").contains("cc.loadingIfLogin(false)"));
        assertTrue(activity.isFinishing());
        // endProcess keeps the preferences, so the relaunch finishing shows that the ban was
        // stored.
        endProcess();
        assertTrue(launch().isFinishing());
    }

    @Test
    public void serverAccountCancellationClosesAndLaterLaunchesKeepLoading() throws Exception {
        AppActivity activity = launch();
        NativeAndJsHelper.setToken("token-1234567");
        assertTrue(poll("{\"errno\":0,\"data\":{\"AccountCancellation\":1}}").contains("cc.AccountCancellationCallback();"));
        assertEquals("", NativeAndJsHelper.getToken());
        // The close waits 2000 ms: the activity is still open at 1900 ms and finishing at 2000 ms.
        later(1900);
        assertFalse(activity.isFinishing());
        later(100);
        assertTrue(activity.isFinishing());

        endProcess();
        launch();
        // After the restart, an empty config answer still yields a script, but it has no
        // loadingIfLogin.
        assertFalse(poll("{\"errno\":0,\"data\":{}}").contains("loadingIfLogin"));
    }

    @Test
    public void pollRepeatsOnItsSchedule() throws Exception {
        answers.put("postData", new MockResponse().setBody("{\"errno\":1}").setHeadersDelay(50, TimeUnit.MILLISECONDS));
        launchAndAgree();
        // The gap between each answered poll and the next request. A gap of 0 means the second
        // request follows the first answer at once.
        long[] delays = {0, 2000, 4000, 6000, 8000, 36000, 36000};
        for (int i = 0; i < delays.length; i++) {
            final int sent = i + 1;
            awaitRequest("postData", sent);
            await(() -> answered() == sent);
            if (delays[i] > 0) {
                // Stops 10 ms short of the gap and checks that no extra request was sent; the last
                // 10 ms must then send it. The looper clock stands still otherwise, so real
                // waiting time does not count toward the gap.
                later(delays[i] - 10);
                settle();
                assertEquals(sent, requests("postData").size());
                later(10);
            }
            awaitRequest("postData", sent + 1);
        }
        assertNotNull(requests("postData").get(0).get("t0"));
        assertNull(requests("postData").get(2).get("t0"));
    }

    @Test
    public void failedPollReleasesLoadingOnlyForHongbaoUsers() throws Exception {
        // With the server down, the request fails.
        server.shutdown();
        launch();
        EventHelper.postOK("postData");
        await(() -> logged("NetUtils").stream().anyMatch(line -> line.startsWith("failed:")));
        later(3000);
        assertTrue(scripts().isEmpty());

        endProcess();
        // Written before launch because onCreate reads isHongbao from storage only at that point.
        prefs().edit().putString("isHongbao", "1").commit();
        launch();
        EventHelper.postOK("postData");
        later(2900);
        // Failures logged before endProcess stay in the log, so the second launch's failure brings
        // the count to 2.
        await(() -> logged("NetUtils").stream().filter(line -> line.startsWith("failed:")).count() == 2);
        later(3000);
        assertEquals("cc.loadingIfLogin(true);", scripts().get(0));
    }

    @Test
    public void mysteriousGiftShowsTheAnswerAsATip() {
        launch();
        answer("postData", "{\"errno\":0,\"data\":{\"mysteriousGift\":\"获得100金币\"}}");
        NativeAndJsHelper.sendMysteriousGift();
        assertTrue(awaitScript("cc.ShowTip").contains("cc.ShowTip(\"获得100金币\");cc.CoinWithdrawalCallBack();"));
        // The request marks itself with MysteriousGift=1.
        assertEquals("1", requests("postData").get(0).get("MysteriousGift"));
    }

    @Test
    public void accountCancellationBansAndClosesAfterTwoSeconds() throws Exception {
        AppActivity activity = launch();
        NativeAndJsHelper.AccountCancellation();
        // The toast shows and the ban is stored at once, before the close that comes 2000 ms
        // later.
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", prefs().getString("is_finish", ""));
        later(1900);
        assertFalse(activity.isFinishing());
        later(100);
        assertTrue(activity.isFinishing());
        endProcess();
        assertTrue(launch().isFinishing());
    }

    @Test
    public void checkoutWithdrawalInfoPollsAndSetsTheFlag() {
        launch();
        answer("postData", "{\"errno\":0,\"data\":{\"withdrawStatus\":1}}");
        EventHelper.postOK("postData");
        await(() -> scripts().size() == 1);
        // The first call only starts the request and reports false. After the withdrawStatus 1
        // answer has produced its script, the same call reports true.
        assertFalse(NativeAndJsHelper.checkoutWithdrawalInfo(1, 2));
        await(() -> scripts().size() == 2);
        assertTrue(requests("postData").get(1).get("query").contains("&postType=99&"));
        assertTrue(NativeAndJsHelper.checkoutWithdrawalInfo(1, 2));
    }

    @Test
    public void completedLevelIsKeptSentAndLogged() {
        launch();
        NativeAndJsHelper.levelStart(7);
        NativeAndJsHelper.levelFail(7, 3f);
        NativeAndJsHelper.levelComplete(7);
        // Start and fail log nothing under MobclickAgent before the completion line.
        assertEquals("levelLogTotal {level=7}", logged("MobclickAgent").get(0));
        assertEquals(7, prefs().getInt("curGameLevel", 0));
        poll("{\"errno\":0,\"data\":{}}");
        // The saved level is sent as the last query parameter of the next poll.
        assertTrue(requests("postData").get(0).get("query").endsWith("&level=7"));
    }
}
