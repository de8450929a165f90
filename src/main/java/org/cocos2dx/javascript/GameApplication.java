/*
 * Keeps process-wide settings in static fields. onCreate fills them from the package info, the
 * default locale and the game_config preferences, and the static helpers read or update them
 * afterwards. The private context is set only in onCreate, so setCurGameLevel and
 * getCurrentNetworkState throw a NullPointerException if they are called before the application
 * has been created. Every write uses commit, which stores synchronously on the calling thread.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Locale;

/**
 * The app's application class. Holds the state that AppActivity and NativeAndJsHelper share, and
 * loads on start what AppActivity saved in the preferences file.
 */
public class GameApplication extends Application {

    /**
     * Name of the preferences file that onCreate reads and setCurGameLevel writes. The tests open
     * the same file by this name.
     */
    public static final String sharedPreferencesName = "game_config";

    // Fixed values of this build.
    public static final boolean chunjing = false;
    public static final boolean isDebugMode = false;
    public static final String channel_id = "xiaomi";
    public static final String UM_APPID = "YOUR_UM_APPID";
    public static final String MI_APPID = "YOUR_MI_APPID";
    public static final String MI_RvPlacementID = "YOUR_MI_RV_PLACEMENT_ID";
    public static final String gameId = "YOUR_GAME_ID";
    public static final String privacyPolicyUrl = "https://api.game.example/privacy.html";
    public static final String userAgreementUrl = "https://api.game.example/agreement.html";

    /** Network states for getCurrentNetworkState. */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /**
     * This is the application context, not an activity, so holding it in a static field does not
     * tie it to any one screen.
     */
    private static Context context;

    public static String processName = "";
    public static String appVersion = "";
    public static String firstInstallVersion = "";
    public static String languageCode = "";
    public static String DeviceId = "";
    public static String Oaid = "";
    public static String token = "";
    public static boolean hasAgreeAgreement = false;
    public static boolean isHongbao = false;
    public static int AccountCancellation = 0;
    public static String wdData = "";
    public static String wdCashData = "";
    public static String wdCoinData = "";

    /**
     * onCreate reads only curGameLevel from storage among the fields below. Each launch starts the
     * others at these defaults until other code assigns them.
     */
    public static int VaildNum = 0;
    public static int curGameLevel = 0;
    public static boolean stopLoadRvAd = false;
    public static int adPrice = 0;
    public static int adProfit = 0;
    public static int tmpTokenLoginCoinNum = 0;
    public static int ugcAfterWithfrawalAmount = 0;
    public static boolean checkoutWithdrawalInfo = false;
    public static long serverTime = 0;
    public static int defaultIntLevel = 0;
    public static String shareUrl = "";
    public static String inviteCodeText = "";
    public static String sceneLayerName = "";
    /** Set when the game reports that play has started (the hasGotoGame event). */
    public static boolean hasGotoGame = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        processName = getPackageName();
        try {
            // If the package cannot be read, appVersion stays "" and the failure is only logged.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogE("GameApplication", "versionName:" + e.getMessage());
        }
        languageCode = Locale.getDefault().getLanguage();

        SharedPreferences sharedPreferences = getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        firstInstallVersion = sharedPreferences.getString("firstInstallVersion", "");
        // This branch runs on the first launch only, because the empty default marks a missing
        // key. The current version is stored once, and later upgrades keep it. If appVersion was
        // "", the stored value reads back as missing and the next launch tries again.
        if (firstInstallVersion.equals("")) {
            firstInstallVersion = appVersion;
            sharedPreferences.edit().putString("firstInstallVersion", firstInstallVersion).commit();
        }
        hasAgreeAgreement = sharedPreferences.getBoolean("hasAgreeAgreement", false);
        token = sharedPreferences.getString("token", "");
        Oaid = sharedPreferences.getString("Oaid", "");
        // isHongbao is stored as a string, and only "1" counts as true. Any other text, or a
        // missing key, gives false.
        isHongbao = sharedPreferences.getString("isHongbao", "").equals("1");
        AccountCancellation = sharedPreferences.getInt("AccountCancellation", 0);
        wdData = sharedPreferences.getString("wdData", "");
        wdCashData = sharedPreferences.getString("wdCashData", "");
        wdCoinData = sharedPreferences.getString("wdCoinData", "");
        curGameLevel = sharedPreferences.getInt("curGameLevel", 0);
    }

    public static void LogD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void LogI(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void LogE(String tag, String msg) {
        // String.valueOf turns a null message into the text "null". LogD and LogI pass the message
        // through unchanged.
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Keeps the level in memory and in storage, so a later launch sends the same level.
     */
    public static void setCurGameLevel(int level) {
        curGameLevel = level;
        // commit writes synchronously on the caller's thread, so the level is on disk before this
        // method returns.
        context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
                .edit().putInt("curGameLevel", level).commit();
    }

    public static boolean CheckStartGame() {
        // hasGotoGame is never cleared in this class, so once it is set this stays true for the
        // rest of the process.
        return hasGotoGame;
    }

    /**
     * The game server's base address. The system property game.baseUrl points it elsewhere, for
     * example at a server on this machine.
     */
    public static String getRequestBaseUrl() {
        // The property is read on every call, so setting it takes effect on the next request
        // without a restart. AppHarness points it at its local server before each test.
        return System.getProperty("game.baseUrl", "https://api.game.example/game/");
    }

    public static int getCurrentNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as NETWORK_NONE. Every
        // connected type other than Wi-Fi, such as mobile or Ethernet, is reported as
        // NETWORK_MOBILE.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
