/*
 * Checks withdrawals, the withdrawal log and the coin report. A withdrawal is expected to take the
 * coins off in the game at once, by a negative updateCoinNumByWithdrawalAmount, and to give them
 * back in the next script whenever the server refuses it or cannot be reached. Only one withdrawal
 * may be open at a time.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

public class WithdrawalTest extends AppHarness {

    /**
     * Withdraws 3 coins, checks that the deduction script comes first, then waits for a second
     * script and returns it.
     */
    private String withdraw(String answer) {
        answer("withfrawal", answer);
        launch();
        NativeAndJsHelper.withfrawal(3);
        assertEquals("cc.updateCoinNumByWithdrawalAmount(-3);", scripts().get(0));
        await(() -> scripts().size() == 2);
        return scripts().get(1);
    }

    @Test
    public void withdrawalDeductsFirstAndSavesTheNewCoinTable() {
        assertEquals("cc.CoinWithdrawalCallBack();cc.ShowTip(\"提现成功\");",
                withdraw("{\"code\":0,\"data\":{\"wdCoinVersion\":\"5\",\"wdCoinData\":\"[{\\\\\\\"n\\\\\\\":1}]\"}}"));
        assertEquals("[{\"n\":1}]", NativeAndJsHelper.getCoinWithdrawal());
        assertEquals("5", prefs().getString("wdCoinVersion", ""));
        assertEquals("3", requests("withfrawal").get(0).get("withfrawal_amount"));
    }

    @Test
    public void realNameRefusalRestoresTheCoinsWithItsCode() {
        // realNameCode 2 gives the coins back with the code and the tip as extra arguments, and no
        // ShowTip.
        assertEquals("cc.updateCoinNumByWithdrawalAmount(3, 2,\"请先实名\");",
                withdraw("{\"code\":0,\"data\":{\"realNameCode\":\"2\",\"realNameTip\":\"请先实名\"}}"));
    }

    @Test
    public void serverMessageRestoresTheCoins() {
        assertEquals("cc.updateCoinNumByWithdrawalAmount(3);cc.ShowTip(\"今日已提现\");",
                withdraw("{\"code\":7,\"message\":\"今日已提现\"}"));
    }

    @Test
    public void networkFailureRestoresTheCoins() throws Exception {
        // The request fails, so the empty answer is never read, and the coins come back with the
        // network tip.
        server.shutdown();
        assertEquals("cc.updateCoinNumByWithdrawalAmount(3);cc.ShowTip(\"请求异常，请检查网络\");", withdraw(""));
    }

    @Test
    public void onlyOneWithdrawalIsInFlight() throws Exception {
        // The 300 ms delay keeps the first withdrawal open: the 4-coin call sends nothing, and the
        // 5-coin call, made after the answer, makes the second request.
        answers.put("withfrawal", new MockResponse().setBody("{\"code\":0,\"data\":{}}").setHeadersDelay(300, TimeUnit.MILLISECONDS));
        launch();
        NativeAndJsHelper.withfrawal(3);
        NativeAndJsHelper.withfrawal(4);
        awaitScript("cc.CoinWithdrawalCallBack");
        NativeAndJsHelper.withfrawal(5);
        awaitRequest("withfrawal", 2);
        settle();
        assertEquals(2, requests("withfrawal").size());
        assertEquals("5", requests("withfrawal").get(1).get("withfrawal_amount"));
    }

    @Test
    public void withdrawalLogNeedsASavedToken() throws Exception {
        answer("withfrawalLog", "{\"code\":0,\"data\":[{\"amount\":0.3}]}");
        launch();
        NativeAndJsHelper.withfrawalLog();
        settle();
        // With no token saved, withfrawalLog sends no request.
        assertEquals(0, server.getRequestCount());

        NativeAndJsHelper.setToken("token-1234567");
        NativeAndJsHelper.withfrawalLog();
        assertEquals("cc.WithdrawalLogCallBack([{\"amount\":0.3}]);", awaitScript("WithdrawalLogCallBack"));
        assertEquals("token-1234567", requests("withfrawalLog").get(0).get("token"));
    }

    @Test
    public void coinReportWithdrawsThePendingAmountOnSuccess() {
        answer("postData", "{\"errno\":0,\"data\":{}}");
        launch();
        NativeAndJsHelper.totalCoinNum("ugc-9", 30);
        assertEquals("ugc-9", awaitRequest("postData", 1).get("ugc"));
        // errno 0 is expected to send the pending 30 as a withdrawal and to clear the pending
        // amount.
        assertEquals("30", awaitRequest("withfrawal", 1).get("withfrawal_amount"));
        assertEquals(0, GameApplication.ugcAfterWithfrawalAmount);
    }

    @Test
    public void coinReportFailureRestoresThePendingAmount() throws Exception {
        server.shutdown();
        launch();
        NativeAndJsHelper.totalCoinNum("ugc-9", 30);
        assertEquals("cc.updateCoinNumByWithdrawalAmount(30);cc.ShowTip(\"请求异常，请检查网络\");", awaitScript("updateCoin"));
        assertEquals(0, GameApplication.ugcAfterWithfrawalAmount);
    }

    @Test
    public void coinReportWithoutIdSendsNothing() throws Exception {
        launch();
        // An empty id sends no request at all.
        NativeAndJsHelper.totalCoinNum("", 30);
        settle();
        assertEquals(0, server.getRequestCount());
    }
}
