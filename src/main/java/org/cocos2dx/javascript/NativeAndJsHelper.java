/*
 * Static bridge between the game's script layer and native Android code, with no instance state of
 * its own. Each public method either reads a value from GameApplication or AppActivity and hands
 * it back, or turns the call into a named event posted through EventHelper.postOK, sometimes with
 * one string payload. Some calls do both: they store a value on GameApplication and then post an
 * event. The level calls keep the banner events in step with play, and levelComplete also records
 * the level reached.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.helper.Base64;
import org.cocos2dx.javascript.helper.eventbus.EventHelper;

public class NativeAndJsHelper {
    private static String TAG = "NativeAndJsHelper";
    private static boolean waitingLoadAd = true;

    public NativeAndJsHelper() {
    }

    /**
     * Calls CheckStartGame twice, once for the log and once for the result, so the logged value
     * and the returned value can differ if the state changes between the two calls.
     */
    public static boolean HasCallStartGame() {
        Log.d(TAG, "HasCallStartGame:" + GameApplication.CheckStartGame());
        return GameApplication.CheckStartGame();
    }

    public static void hasGotoGame() {
        Log.i(TAG, "hasGotoGame");
        EventHelper.postOK("hasGotoGame");
    }

    public static void BannerAdHide() {
        EventHelper.postOK("BannerAdHide");
    }

    public static void BannerAdShow() {
        EventHelper.postOK("BannerAdShow");
    }

    public static String getPackageName() {
        Log.d(TAG, "processName:" + GameApplication.processName);
        return GameApplication.processName;
    }

    public static void closeSceneLayerName(String name) {
        Log.d(TAG, "closeSceneLayerName:" + name);
    }

    public static void sendSceneLayerName(String sceneLayerName) {
        Log.d(TAG, "sendSceneLayerName:" + sceneLayerName);
        GameApplication.sceneLayerName = sceneLayerName;
        // Logging only, and only in debug mode. The equalsIgnoreCase checks ignore case but
        // startsWith does not. "UICoinWithDrawal_android" passes both ways, while
        // "UICoinWithdrawalNew" (lower-case d) passes only through its own equalsIgnoreCase check.
        if (GameApplication.isDebugMode && (sceneLayerName.equalsIgnoreCase("UICoinWithdrawalNew") || sceneLayerName.equalsIgnoreCase("UICoinWithDrawal_android") || sceneLayerName.startsWith("UICoinWithDrawal") || sceneLayerName.equalsIgnoreCase("UISet"))) {
            Log.d(TAG, "sendSceneLayerName1:" + sceneLayerName);
        }
        // Returns early unless debug mode is on and the name equals "UICashWithdrawal", ignoring
        // case. The name has already been stored above, so it is saved in every mode.
        if (!GameApplication.isDebugMode || !sceneLayerName.equalsIgnoreCase("UICashWithdrawal")) {
            return;
        }
        Log.d(TAG, "sendSceneLayerName1:" + sceneLayerName);
    }

    public static void trackEvent(String key) {
        Log.d(TAG, "trackEvent:" + key);
    }

    public static void umMobClick(String eventId, String mapKey, String mapValue) {
    }

    public static void levelStart(int levelId) {
        Log.d(TAG, "levelStart:::" + levelId);
        EventHelper.postOK("refreshBottomBanner");
        EventHelper.postOK("refreshBigBanner");
    }

    /**
     * The bottom banner is always refreshed. The big banner is shown only when useTime is not
     * negative: for example, 0 shows it and -1 skips it.
     */
    public static void levelFail(int levelId, float useTime) {
        Log.d(TAG, "levelFail:::" + levelId);
        EventHelper.postOK("refreshBottomBanner");
        if (useTime >= 0) {
            EventHelper.postOK("showBigBanner");
        }
    }

    public static void levelComplete(int levelId) {
        Log.d(TAG, "levelComplete:::" + levelId);
        GameApplication.curGameLevel = levelId;
        EventHelper.postOK("refreshBottomBanner");
        EventHelper.postOK("showBigBanner");
        GameApplication.setCurGameLevel(levelId);
        // Posted last, after the level has been stored both in the field and through
        // setCurGameLevel. The level goes with it for the levelLogTotal event.
        EventHelper.postOK("levelLog", "" + levelId);
    }

    public static void typeLevelStart(String levelType, int levelId) {
    }

    public static void typeLevelComplete(String levelType, int levelId) {
    }

    public static void shareHandle(String shareSource) {
        Log.d(TAG, "shareHandle type:" + shareSource);
    }

    public static void pushUserData(String userData) {
        Log.d(TAG, "pushUserData::" + userData);
    }

    public static void sendMysteriousGift() {
        EventHelper.postOK("MysteriousGift");
    }

    public static void hideBigBanner() {
        Log.d(TAG, "hideBigBanner:::");
        EventHelper.postOK("hideBigBanner");
    }

    public static void showBigBanner() {
        Log.d(TAG, "hideBigBanner:::");
        EventHelper.postOK("showBigBanner");
    }

    public static String getCoinWithdrawal() {
        return GameApplication.wdCoinData;
    }

    public static String getCashWithdrawal() {
        return GameApplication.wdCashData;
    }

    public static String getAndroidWithdrawal() {
        return GameApplication.wdData;
    }

    public static void nativeSdkInit() {
        EventHelper.postOK("SetHasAgreeAgreement");
    }

    public static void HasAgreeAgreement() {
    }

    public static void removeWelcome() {
        Log.d(TAG, "removeWelcome");
        EventHelper.postOK("removeWelcome");
    }

    /**
     * Passes the token straight to the current AppActivity instance, so it relies on getInstance
     * returning a live activity.
     */
    public static void setToken(String token) {
        AppActivity.getInstance().SetToken(token);
    }

    /**
     * Posts the same "wxLogin" event as bindWeixin, so both entry points start the same flow.
     */
    public static void Login() {
        Log.i(TAG, "Login bindWeixin");
        EventHelper.postOK("wxLogin");
    }

    public static void bindWeixin() {
        Log.i(TAG, "bindWeixin");
        EventHelper.postOK("wxLogin");
    }

    /**
     * Vertical and horizontal variants post the same "playIntVideo" event, with no orientation
     * passed along.
     */
    public static void VerticalChaping() {
        EventHelper.postOK("playIntVideo");
    }

    public static void HorizontalChaping() {
        EventHelper.postOK("playIntVideo");
    }

    public static void playVideoAd(String adName) {
        Log.d(TAG, "playVideoAd:" + adName);
        EventHelper.postOK("playVideo", adName);
    }

    public static String getChannelId() {
        Log.d(TAG, "channel:" + GameApplication.channel_id);
        return GameApplication.channel_id;
    }

    public static boolean getIsDebug() {
        return false;
    }

    public static boolean getIsHongbao() {
        return GameApplication.isHongbao;
    }

    public static String getOaid() {
        Log.d(TAG, "getOaid:" + GameApplication.Oaid);
        return GameApplication.Oaid;
    }

    public static String getDID() {
        Log.d(TAG, "did:" + GameApplication.DeviceId);
        return GameApplication.DeviceId;
    }

    public static boolean checkScreenAds() {
        return false;
    }

    /**
     * Any adPrice at or below 0 is first raised to 1, so the later test depends on whether the
     * reward ad has loaded. When it has not, the method asks for a reload, records an "adEmpty"
     * analytics event with name=1, and returns "". When it has, it returns "price,profit". For
     * example, adPrice 0 and adProfit 5 give "1,5".
     */
    public static String checkVideoAd() {
        boolean isLoadSuccess = AppActivity.mRewardAdLoadSuccess;
        if (GameApplication.adPrice <= 0) {
            GameApplication.adPrice = 1;
        }
        if (!isLoadSuccess || GameApplication.adPrice <= 0) {
            EventHelper.postOK("loadRewVideo");
            Map<String, Object> map = new HashMap<>();
            map.put("name", 1);
            MobclickAgent.onEventObject(AppActivity.getInstance().getApplicationContext(), "adEmpty", map);
            return "";
        } else {
            return GameApplication.adPrice + "," + GameApplication.adProfit;
        }
    }

    public static boolean getIsMineChannel() {
        return true;
    }

    public static void preLoadADAfter() {
    }

    public static void nativeExit() {
        EventHelper.postOK("nativeExit");
    }

    public static void AccountCancellation() {
        EventHelper.postOK("AccountCancellation");
    }

    /**
     * The count is sent as its decimal text, so 3 becomes "3".
     */
    public static void withfrawal(int times) {
        Log.i(TAG, "withfrawal:" + times);
        EventHelper.postOK("withfrawal", "" + times);
    }

    public static void withfrawalLog() {
        EventHelper.postOK("withfrawalLog");
    }

    /**
     * uac is stored only when positive, so 0 or a negative value keeps the earlier amount. The
     * CoinNum event is posted in every case.
     */
    public static void totalCoinNum(String numStr, int uac) {
        Log.i(TAG, "UserGetCoinInfo:" + numStr);
        if (uac > 0) {
            GameApplication.ugcAfterWithfrawalAmount = uac;
        }
        EventHelper.postOK("CoinNum", numStr);
    }

    public static int getCashNum() {
        return 1;
    }

    public static int passLevelMultip() {
        return 11;
    }

    /**
     * Logs the stored language code but always returns "zh".
     */
    public static String getLanguageCode() {
        Log.d(TAG, "MyApplication.languageCode：langCode::" + GameApplication.languageCode);
        return "zh";
    }

    /**
     * The coin count is stored on GameApplication before the login event is posted.
     */
    public static void tmpTokenLogin(int coinNum) {
        Log.i(TAG, "tmpTokenLogin");
        GameApplication.tmpTokenLoginCoinNum = coinNum;
        EventHelper.postOK("wxLogin");
    }

    public static void shareImageToWX(String shareType, String title, String des, String sharePath) {
    }

    public static void copyToClipboard(String text) {
    }

    public static String getInviteQrCode(String text) {
        return "";
    }

    public static void showToast(String msg) {
        Log.d(TAG, "NativeAndJsHelper:showToast:" + msg);
        EventHelper.postOK("ToastShow", msg);
    }

    public static void setCurLevel(int level) {
        GameApplication.setCurGameLevel(level);
    }

    public static String getRequestBaseUrl() {
        return GameApplication.getRequestBaseUrl();
    }

    public static String getToken() {
        return GameApplication.token;
    }

    /**
     * amount and returnAddress are not used. The method posts the event and returns the flag as it
     * stands right after posting; whether that already reflects the event depends on when
     * EventHelper handles it.
     */
    public static boolean checkoutWithdrawalInfo(int amount, int returnAddress) {
        EventHelper.postOK("checkoutWithdrawalInfo");
        return GameApplication.checkoutWithdrawalInfo;
    }

    public static boolean showAdFlag() {
        return false;
    }

    public static void uploadCustomsPassData(int levelId, boolean isFirstPass) {
    }

    /**
     * Uses the platform default charset for the bytes. Any exception, including one from a null
     * input, is swallowed and gives "".
     */
    public static String base64Decode(String encoded) {
        try {
            return Base64.decode(encoded.getBytes());
        } catch (Exception e) {
        }
        return "";
    }

    // The parameter characters are sorted before the sign is computed.
    public static String getRequestSign(String appId, String param) {
        // The sort is by char code, so "b2a1" becomes "12ab". Inputs made of the same characters
        // in a different order therefore produce the same sign.
        char[] chars = param.toCharArray();
        Arrays.sort(chars);
        return AppActivity.getRequestSign(appId, new String(chars));
    }

    /**
     * Multiplies the stored time by 1000 using a long literal, so the product is computed as a
     * long. For example, 1,000 gives 1,000,000.
     */
    public static long getServerTime() {
        Log.i(TAG, "serverTime---->" + (GameApplication.serverTime * 1000L));
        return GameApplication.serverTime * 1000L;
    }

    /**
     * Encodes using the default charset. A null text or any exception gives "" rather than an
     * error.
     */
    public static String base64Encode(String text) {
        try {
            return Base64.encode(text.getBytes());
        } catch (Exception e) {
        }
        return "";
    }

    public static int getCurrentNetworkState() {
        return GameApplication.getCurrentNetworkState();
    }

    public static String getDeviceInfo() {
        return "";
    }

    public static String getPrivacyPolicyUrl() {
        return GameApplication.privacyPolicyUrl;
    }

    public static String getUserAgreementUrl() {
        return GameApplication.userAgreementUrl;
    }

    public static void showRank(int rankNum) {
        Log.d(TAG, "showRank::" + rankNum);
        if (rankNum > 0) {
        }
    }

    /**
     * Forwards the arena name as the payload of a "shake" event.
     */
    public static void peek(String arenaName) {
        EventHelper.postOK("shake", arenaName);
    }

    public static String getAppVersion() {
        return GameApplication.appVersion;
    }
}
