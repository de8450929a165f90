package org.cocos2dx.javascript;

import static org.junit.Assert.*;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.Arrays;

import org.junit.Test;

public class RewardVideoTest extends AppHarness {

    @Test
    public void watchedVideoCountsRewardsTheGameAndPreloadsTheNext() {
        launchAndAgree();
        assertEquals("1,0", NativeAndJsHelper.checkVideoAd());
        MMRewardVideoAd shown = AppActivity.mRewardVideoAd;

        NativeAndJsHelper.playVideoAd("double");
        assertEquals(Arrays.asList("NativeToTSHelper.onVideoShow();",
                "NativeToTSHelper.onVideoClose();NativeToTSHelper.playVideoOK('double', 1,0);"),
                scripts().subList(1, 3));
        assertEquals(1, prefs().getInt("rnv", 0));
        assertEquals(Arrays.asList("onRvShowTotal {name=double}", "onRvRewardTotal {name=double}",
                "onRvAdCloseTotal {name=double}"), logged("MobclickAgent"));
        assertNotSame(shown, AppActivity.mRewardVideoAd);
        assertEquals("1,0", NativeAndJsHelper.checkVideoAd());
        assertEquals("1", awaitRequest("postData", 2).get("rnv"));
    }

    @Test
    public void videoClosedBeforeItsRewardReportsAnError() {
        launchAndAgree();
        MMRewardVideoAd.watchToEnd = false;
        NativeAndJsHelper.playVideoAd("double");
        assertEquals("NativeToTSHelper.onVideoClose();NativeToTSHelper.playVideoError('double');",
                scripts().get(scripts().size() - 1));
        assertEquals(0, prefs().getInt("rnv", 0));
        assertTrue(AppActivity.mRewardAdLoadSuccess);
    }

    @Test
    public void noLoadedVideoGivesEmptyAndAsksForOne() {
        launch();
        assertEquals("", NativeAndJsHelper.checkVideoAd());
        assertEquals("adEmpty {name=1}", logged("MobclickAgent").get(0));
        NativeAndJsHelper.playVideoAd("double");
        assertTrue(scripts().isEmpty());

        NativeAndJsHelper.nativeSdkInit();
        idle();
        // With loading stopped, the played ad is not replaced; once loading is allowed again, the
        // first check still gives "" and asks for an ad, and the second finds it.
        GameApplication.stopLoadRvAd = true;
        NativeAndJsHelper.playVideoAd("double");
        assertEquals("", NativeAndJsHelper.checkVideoAd());
        GameApplication.stopLoadRvAd = false;
        assertEquals("", NativeAndJsHelper.checkVideoAd());
        assertEquals("1,0", NativeAndJsHelper.checkVideoAd());
    }
}
