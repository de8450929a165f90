/*
 * Hosts the Cocos game in one activity and ties it to a game-center login SDK, an ad mediation SDK
 * for rewarded video, an analytics SDK and a game server reached over HTTP. Native code sends work
 * to the script side by posting a "JavaBridgeEvalString" event: onMainEventThread receives it on
 * the main thread, dispatchActionOk passes the script to the game thread, and
 * CocosJavascriptJavaBridge evaluates it. The other event types posted through EventHelper.postOK
 * select the other cases of that same switch. Startup runs onCreate, then nativeSdkInit once
 * agreement is given; that starts the repeating postData report and the ad SDK, and a successful
 * login calls it again behind the nativeSdkInited guard. Server answers become script calls, are
 * mirrored into GameApplication statics and are saved in one shared preferences file, which also
 * holds the token, the is_finish lock, the rewarded-view count and the withdrawal tables.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.cocos.service.SDKWrapper;
import com.google.gson.Gson;
import com.souget.zbqq.mi.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.bean.UpgradeBean;
import org.cocos2dx.javascript.helper.DensitySizeUtil;
import org.cocos2dx.javascript.helper.EquipmentUtil;
import org.cocos2dx.javascript.helper.NetUtils;
import org.cocos2dx.javascript.helper.ScreenUtil;
import org.cocos2dx.javascript.helper.StringUtils;
import org.cocos2dx.javascript.helper.Utils;
import org.cocos2dx.javascript.helper.eventbus.EventConstants;
import org.cocos2dx.javascript.helper.eventbus.EventHelper;
import org.cocos2dx.javascript.helper.eventbus.EventMessage;
import org.cocos2dx.okhttp3.Call;
import org.cocos2dx.okhttp3.Response;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Static fields carry the state shared across SDK and network callbacks. The static app reference
 * lets delayed runnables and postDataDelay call back into the instance that onCreate stored.
 */
public class AppActivity extends CocosActivity {

    /**
     * Static, so it outlives a recreated activity within the same process. nativeSdkInit sets it
     * at the start of its work, before the ad SDK reports success.
     */
    public static boolean nativeSdkInited = false;
    private ImageView mWelcome;
    /**
     * Placement name sent by script with the "playVideo" event. It is echoed back in playVideoOK
     * or playVideoError and attached to each rewarded-video analytics event.
     */
    public static String RewardedVideoAdName = "";
    private int mTTBigBannerContainerWidth = 640;
    private FrameLayout mTTBigBannerContainer;
    private FrameLayout mTTBannerContainer;
    private FrameLayout mSpContainer;
    /**
     * Assigned in onCreate, and only for the task-root instance. Posted runnables and
     * postDataDelay use it, so they run against that instance.
     */
    private static AppActivity app;
    private static String TAG = "AppActivity";

    private boolean mBannerAdViewLoaded = false;
    private boolean mBigBannerAdViewLoaded = false;
    private String mBannerShowType = "";
    /**
     * Screen height in dp. initAd and the "BannerAdShow" event both compare it with 660.
     */
    private int heightPixels = 0;
    /**
     * postData copies this into GameApplication.Oaid only when the global is still empty and this
     * field is not. The copy is also saved under the "Oaid" preference key.
     */
    private String oaid = "";
    String rewardAdUnitId = "YOUR_REWARD_AD_UNIT_ID";
    String intProAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    String nativeAdUnitId = "";
    int onErrorCount = 0;

    private MMAdRewardVideo mAdRewardVideo;
    /**
     * The rewarded ad that has loaded and not yet been shown. onAdClosed clears it so that the
     * next loadRewardAd can pass its held-ad check.
     */
    static MMRewardVideoAd mRewardVideoAd;
    static boolean initMiMoNewSdk = false;//SDK 初始化是否成功
    /**
     * True from onRewardVideoAdLoaded until a load error or onAdClosed. showRewardAd does nothing
     * unless this flag is set.
     */
    static boolean mRewardAdLoadSuccess = false;
    /**
     * True while a load request is outstanding. loadRewardAd checks it only while an ad object is
     * held.
     */
    static boolean mAdRewardAdIsLoading = false;

    private static MiAccountInfo accountInfo;
    /**
     * Counts login results with code -102. Only the first one, while the count is still 0, shows
     * the network toast.
     */
    private static int miLoginNum = 0;

    static boolean isRewAdLoading = false;

    /**
     * Counts postData runs that completed, either through the chunjing path or a parsed server
     * answer. While it is 0, a request carries t0 and a handled answer is sent to script a second
     * time after 3 s. It also sets the delay used by postDataDelay.
     */
    private static int postDataNum = 0;
    /**
     * Single-flight guard for withfrawal. A second call returns at once until the pending request
     * reports success or failure.
     */
    public static boolean withfrawalActioning = false;
    static boolean chSending = false;
    /**
     * Records whether onAdReward fired for the ad now on screen. onAdClosed reads it to choose
     * playVideoOK or playVideoError, then resets it.
     */
    private static boolean adReward = false;
    static int chNum = 0;

    /**
     * Per-instance guard, so SetHasAgreeAgreement saves consent and starts login at most once for
     * this activity object.
     */
    boolean hasSetAgreeAgreement = false;
    boolean GameTimeExitDialogOpened = false;

    /**
     * Returns the instance that onCreate stored, when there is one.
     */
    public static AppActivity getInstance() {
        if (app == null) {
            app = new AppActivity();
        }
        return app;
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        // The new intent is passed to the framework first, then forwarded to SDKWrapper.
        super.onNewIntent(intent);

        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before the task-root check, so the Cocos base class is always set
        // up.
        super.onCreate(savedInstanceState);
        // A launch that is not the task root skips all of this setup and does not overwrite app.
        // onDestroy applies the same check, so teardown matches setup.
        if (!isTaskRoot()) {
            return;
        }
        app = this;
        SDKWrapper.shared().init(this);

        SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
        // 封号处理
        String is_finish = sharedPreferences.getString("is_finish", "0");
        // is_finish is "1" after the server reports status 2 or after the "AccountCancellation"
        // event. In that case the activity closes again on every start. finish() only requests the
        // close; it does not end this method.
        if (is_finish.equals("1")) {
            finish();
        }

        // Registers for EventBus before nativeSdkInit runs. The postData callbacks that init
        // starts post events that onMainEventThread must receive.
        EventHelper.registerEventBus(this);
        GameApplication.LogD(TAG, "onCreate---->");
        // Converts the pixel height to dp with DensitySizeUtil. The 660 banner threshold is
        // measured in these units.
        heightPixels = DensitySizeUtil.px2dp(this, ScreenUtil.getScreenHeight(this));
        GameApplication.LogD(TAG, "heightPixels:" + heightPixels);

        // When agreement was already given, or in chunjing mode, SDK init and login start right
        // away. Otherwise nothing starts until script sends "SetHasAgreeAgreement", which saves
        // consent and logs in.
        if (GameApplication.hasAgreeAgreement || GameApplication.chunjing) {
            nativeSdkInit();
            EventHelper.postOK("CheckRealNameVerify");
        }
        //添加全屏启动图
        addContentView(createLaunchImage(), new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    @Override
    protected void onStart() {
        // SDKWrapper is told about the start before the base class.
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    /**
     * Starts the SDK login flow. Every outcome is handled in loginProcessListener.
     */
    private void checkRealNameVerify() {
        GameApplication.LogE(TAG, "checkRealNameVerify--isVerify->");
        MiCommplatform.getInstance().miLogin(this, loginProcessListener);
    }

    /**
     * Handles the login result. Code 0 means success, -102 means failure and a retry every 5 s,
     * and -12 means the player cancelled. Any other code is ignored.
     */
    private OnLoginProcessListener loginProcessListener = new OnLoginProcessListener() {
        @Override
        public void finishLoginProcess(int code, MiAccountInfo info) {
            GameApplication.LogI(TAG, "finishLoginProcess:" + code + " | " + miLoginNum);
            switch (code) {
                case 0:
                    //登录成功
                    GameApplication.LogI(TAG, "finishLoginProcess:" + code + " | " + miLoginNum);
                    // The account is kept in a static field for the rest of the process.
                    accountInfo = info;
                    SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Saves isVerify so later launches can see the player has passed verification.
                    // commit() writes the value synchronously.
                    editor.putBoolean("isVerify", true);
                    editor.commit();
                    GameApplication.VaildNum = GameApplication.VaildNum + 1;
                    // nativeSdkInit returns at once if an earlier call already ran.
                    // nativeSdkInitAfterVaild then finds nativeSdkInited true and does not poll.
                    nativeSdkInit();
                    nativeSdkInitAfterVaild();
                    // Sent as a script string so that it runs on the game thread. The string
                    // resumes the director and refreshes the start screen.
                    EventHelper.postOK("JavaBridgeEvalString", "cc.director.resume();NativeToTSHelper.refreshStart();");
                    break;
                case -102:
                    //登录失败，5秒后重试
                    if (miLoginNum == 0) {
                        // Only the first failure shows the toast. Later retries fail silently.
                        toast("登陆失败，请检查网络");
                    }
                    miLoginNum++;
                    // There is no retry limit: as long as the SDK keeps returning -102, a new
                    // login is tried every 5000 ms.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MiCommplatform.getInstance().miLogin(AppActivity.this, loginProcessListener);
                        }
                    }, 5000);
                    break;
                case -12:
                    //取消登录
                    toast("取消登录");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Implemented in a native library that the shown code does not load. Declared static, so they
     * can be called without an instance.
     */
    public static native String encrypt(String input);

    public static native String decrypt(String input);

    /**
     * Returns the stored balance under key "m" as a string, or "0" when the key is missing. Each
     * request sends this as money. The method also closes the activity when the is_finish lock is
     * set.
     */
    private String getMoney() {
        SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
        String is_finish = sharedPreferences.getString("is_finish", "0");
        if (is_finish.equals("1")) {
            finish();
        }
        String money = sharedPreferences.getString("m", "0");
        return money;
    }

    private String getSign(String money, String t) {
        return "";
    }

    /**
     * Two MD5 rounds: the first hashes the key, the app id and the parameters; the second hashes
     * that digest with the salt.
     */
    public static String getRequestSign(String appId, String param) {
        // The key string, a ":" and appId are joined with param before hashing.
        String keys = "YOUR_SIGN_KEY" + ":" + appId + param;
        String md5 = Utils.getMD5(keys, 28);
        String sign = Utils.getMD5(md5 + "YOUR_SIGN_SALT", 23);
        return sign;
    }

    /**
     * Runs at most once per process. It sets the device id, starts the repeating report, and
     * initializes analytics and, unless in chunjing mode, the ad SDK.
     */
    private void nativeSdkInit() {
        MLog.d(TAG, "nativeSdkInit init 0");
        // Reached from onCreate, from login success and from the "nativeSdkInit" event. Only the
        // first call gets past this guard.
        if (nativeSdkInited) {
            return;
        }
        MLog.d(TAG, "nativeSdkInit init 1");
        // The flag is set before any SDK work, so a second caller returns even while the ad SDK is
        // still initializing.
        nativeSdkInited = true;
        // ANDROID_ID is stored globally and sent as the did parameter by postData and
        // getWxUserByCode.
        GameApplication.DeviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // isRepeat = true makes each response or failure schedule the next report through
        // postDataDelay, so the report repeats for as long as the process lives.
        postData(0, true);

        // The analytics SDK is pre-initialized and then initialized with the same app key and
        // channel.
        UMConfigure.preInit(this, GameApplication.UM_APPID, GameApplication.channel_id);
        UMConfigure.init(this, GameApplication.UM_APPID, GameApplication.channel_id, UMConfigure.DEVICE_TYPE_PHONE, null);
        // Chunjing mode stops here, so initMiMoNewSdk stays false and loadRewardAd never requests
        // an ad.
        if (GameApplication.chunjing) {
            return;
        }
        // In debug mode the same flag turns on SDK logging and selects the staging environment.
        MiMoNewSdk.init(this, GameApplication.MI_APPID, "走遍全球",
                new MIMOAdSdkConfig.Builder()
                        .setDebug(GameApplication.isDebugMode)
                        .setStaging(GameApplication.isDebugMode)
                        .build(), new IMediationConfigInitListener() {
                    @Override
                    public void onFailed(int code) {
                        MLog.d(TAG, "mediation config init failed：" + code);
                    }

                    @Override
                    public void onSuccess() {
                        MLog.d(TAG, "mediation config init success");
                        // loadRewardAd returns early until this flag is true, so the first
                        // rewarded load starts from this callback.
                        initMiMoNewSdk = true;
                        loadRewardAd(rewardAdUnitId);
                    }
                });
        GameApplication.LogD(TAG, "nativeSdkInit");
    }

    /***
     * SDK 未初始化时每 2 秒重新检查一次
     */
    private void nativeSdkInitAfterVaild() {
        GameApplication.LogI(TAG, "nativeSdkInitAfterVaild:" + nativeSdkInited + "|" + GameApplication.VaildNum);
        // Polls on the main looper every 2000 ms until nativeSdkInited is true. Each check
        // schedules the next one, so polling ends only after init has started.
        if (nativeSdkInited) {
            return;
        }

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                nativeSdkInitAfterVaild();
            }
        }, 2000);
    }

    public String getAppVersion() {
        // Stays "-1" when the package lookup fails. The value goes into the version query
        // parameter of every request URL.
        String appVersion = "-1";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appVersion;
    }

    /**
     * Runs from the "initAd" event, which getWxUserByCode posts after a successful server login.
     */
    private void initAd() {
        initSpAd();
        initRewardAd();
        initInterstitialAd();
        // Banners need at least 660 dp of height. A 640 dp screen skips both banner inits.
        if (heightPixels >= 660) {
            app.initBannerAd();
            GameApplication.LogD(TAG, "BannerAd:::::");
            app.initBigBannerAd();
            GameApplication.LogD(TAG, "BigBannerAd:::::");
        }
        GameApplication.LogD(TAG, "initAd::");
    }

    private void initSpAd() {
        if (GameApplication.curGameLevel <= 0) {
        }
    }

    private void BannerAdShow() {
    }

    private void BigBannerAdShow() {
        BannerAdShow();
    }

    private void BannerAdHide() {
    }

    private void BigBannerAdHide() {
    }

    private void initInterstitialAd() {
    }

    /**
     * Returns true, meaning no ad, unless GameApplication.isHongbao is set. postData sets that
     * flag when the server reports withMoney above 0.
     */
    private Boolean noAd() {
        if (!GameApplication.isHongbao) {
            return true;
        }

        return false;
    }

    private void loadNativeAd(final String adUnitId) {
        if (noAd()) {
            return;
        }

    }

    private void initTTRewardAd() {
        if (!GameApplication.stopLoadRvAd) {
        }
    }

    /**
     * Shows the ad only when one has loaded. Otherwise the request is dropped and script gets no
     * callback.
     */
    private void showRewardAd() {
        if (mRewardAdLoadSuccess && mRewardVideoAd != null) {
            mRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    // Reset on show, so a reward left over from an earlier ad cannot mark this one
                    // as earned.
                    adReward = false;
                    EventHelper.postOK("JavaBridgeEvalString", "NativeToTSHelper.onVideoShow();");
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("name", RewardedVideoAdName);
                    // Counts a show under the placement name that script sent with "playVideo".
                    MobclickAgent.onEventObject(AppActivity.this, "onRvShowTotal", map);
                }

                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                }

                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                    // onAdClosed reads this flag later to report whether the reward was earned.
                    adReward = true;

                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("name", RewardedVideoAdName);
                    MobclickAgent.onEventObject(AppActivity.this, "onRvRewardTotal", map);
                    SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
                    // The rewarded-view counter goes up by one; for example, a stored value of 4
                    // becomes 5. postData sends the counter to the server as rnv.
                    int count = sharedPreferences.getInt("rnv", 0);
                    GameApplication.LogD(TAG, "old rnv:" + count);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("rnv", count + 1);
                    editor.commit();

                    count = sharedPreferences.getInt("rnv", 0);
                    GameApplication.LogD(TAG, "new rnv:" + count);
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                }

                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    // With a reward earned, script gets the placement name, 1 and adProfit. For
                    // example, name "double" and profit 0 give
                    // "NativeToTSHelper.playVideoOK('double', 1,0);".
                    if (adReward) {
                        EventHelper.postOK("JavaBridgeEvalString", "NativeToTSHelper.onVideoClose();NativeToTSHelper.playVideoOK('" + RewardedVideoAdName + "', " + 1 + "," + GameApplication.adProfit + ");");
                    } else {
                        EventHelper.postOK("JavaBridgeEvalString", "NativeToTSHelper.onVideoClose();NativeToTSHelper.playVideoError('" + RewardedVideoAdName + "');");
                    }
                    // All ad state and the price and profit globals are cleared. Because
                    // mRewardVideoAd is set to null, the loadRewardAd call below passes its
                    // held-ad check and requests the next ad.
                    adReward = false;
                    mRewardAdLoadSuccess = false;
                    GameApplication.adPrice = 0;
                    GameApplication.adProfit = 0;
                    mRewardVideoAd = null;
                    loadRewardAd("");
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("name", RewardedVideoAdName);
                    MobclickAgent.onEventObject(AppActivity.this, "onRvAdCloseTotal", map);
                }

                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                }

            });
            // The listener is attached before showAd, so no callback is missed.
            mRewardVideoAd.showAd(this);
        }

    }

    // 激励视频
    private void loadRewardAd(String adUnitId) {
        GameApplication.LogD(TAG, "loadRewardAd:::0,"+initMiMoNewSdk+","+mRewardVideoAd);
        // The server can stop rewarded loading through stopLoadRvAd in the postData answer.
        if (GameApplication.stopLoadRvAd) {
            return;
        }
        // While an ad object is held, a load that is still running or has already finished makes
        // this call a no-op.
        if (mRewardVideoAd != null) {
            GameApplication.LogD(TAG, "loadRewardAd:::"+mRewardAdLoadSuccess);
            if (mAdRewardAdIsLoading || mRewardAdLoadSuccess) {
                return;
            }
        }
        // Nothing loads until the ad SDK's onSuccess has set initMiMoNewSdk.
        if (!initMiMoNewSdk) {
            return;
        }
        GameApplication.LogD(TAG, "loadRewardAd:::2");
        // Set before the request and cleared by both the loaded and the error callback.
        mAdRewardAdIsLoading = true;
        // 初始化 MMAdRewardVideo
        if (mAdRewardVideo == null) {
            // The video wrapper is created once with the placement id from GameApplication and
            // then reused. onCreate is called on it before every load.
            mAdRewardVideo = new MMAdRewardVideo(getApplication(), GameApplication.MI_RvPlacementID);
        }
        mAdRewardVideo.onCreate();
        // 广告请求参数
        MMAdConfig adConfig = new MMAdConfig();
        // 是否支持deeplink下载， true：支持， false：不支持
        adConfig.supportDeeplink = true;
        // 请求图片的宽高
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // Reward count and name are passed to the SDK with the request; the image and view sizes
        // request a portrait 1080 by 1920 ad.
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(this);
        // 调用load方法请求广告
        mAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                // 广告请求成功
                GameApplication.LogD(TAG, "onRewardVideoAdLoaded:"+mmRewardVideoAd.mAdId);
                // Storing the ad and setting mRewardAdLoadSuccess lets the next "playVideo" show
                // it.
                mRewardVideoAd = mmRewardVideoAd;
                mAdRewardAdIsLoading = false;
                mRewardAdLoadSuccess = true;
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                // 广告请求失败，原因见MMAdError
                GameApplication.LogD(TAG, "onRewardVideoAdLoadError:"+mmAdError.errorMessage);
                // A failed load is not retried here. The next attempt comes from the
                // "loadRewVideo" event or from a later ad close.
                mAdRewardAdIsLoading = false;
                mRewardAdLoadSuccess = false;
            }
        });
    }

    private void initKLNRewardAd() {
        if (isRewAdLoading) {
            return;
        }
        isRewAdLoading = true;
    }

    /**
     * Maps an ad network id to a display label. For example, id 15 gives its listed label, and an
     * unlisted id such as 99 gives "未知".
     */
    private String getNetworkName(int firmId) {
        String network = "未知";
        if (firmId == 15) {
            network = "穿山甲";
        } else if (firmId == 8) {
            network = "优量汇";
        } else if (firmId == 29) {
            network = "Sigmob";
        } else if (firmId == 2) {
            network = "admob";
        } else if (firmId == 12) {
            network = "UnityAds";
        } else if (firmId == 6) {
            network = "Mintegral";
        } else if (firmId == 28) {
            network = "快手";
        }
        return network;
    }

    private void initBannerAd() {
        if (noAd()) {
            return;
        }

    }

    private void initBigBannerAd() {
        if (noAd()) {
            return;
        }

    }

    private void refreshBigBanner() {
        if (mTTBigBannerContainer == null) {
            return;
        }
    }

    /**
     * Compresses the bitmap to PNG in memory before the optional recycle, so the returned bytes
     * stay valid after the bitmap is freed. An error while closing the stream is only printed.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves a string resource id and shows it as a short toast.
     */
    private void toast(int msgId) {
        Toast.makeText(this, getResources().getString(msgId), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the framework first, then to SDKWrapper.
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and opens the SDK exit flow instead of the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onExitGame();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void onExitGame() {
        // Only exit code 10001 ends the game, and it kills the process outright rather than
        // finishing the activity. Any other code leaves the game running.
        MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result, for any request code, asks again for both storage permissions
        // while write access is still missing and the player has not refused it for good.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // 0x11 is the request code. The result comes back into this same method.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                    0x11);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.shared().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the root check in onCreate, so a non-root instance that never set up SDKWrapper
        // does not tear it down.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Returns the first signing certificate of this package as a hex character string, or null
     * when the package lookup fails.
     */
    public static String getSignature(Context context) {
        String mSignature = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            Signature sign = signs[0];
            return sign.toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mSignature;
    }

    public static String getWeekOfDate(Date date) {
        String[] weekDaysName = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index from 0 to 6;
        // Sunday maps to "星期日". The clamp keeps the index at 0 or above.
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (intWeek < 0) {
            intWeek = 0;
        }
        return weekDaysName[intWeek];
    }

    private static String buildTransaction(final String type) {
        // Appends the current time in milliseconds to type. A null type gives the milliseconds
        // alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private static String jsString(String value) {
        // Quotes and escapes the value as a JSON string, so quotes and backslashes cannot break
        // the script it is placed in. For example, say "hi" becomes "say \"hi\"" inside double
        // quotes.
        return JSONObject.quote(value);
    }

    private static String jsLiteral(String value) {
        try {
            // Any non-string JSON value (number, boolean, object, array or null) is passed through
            // in its JSON form; for example, "12" stays 12 and "true" stays true. A bare word such
            // as abc is read as a string and is quoted, and so is any text that fails to parse.
            Object parsed = new JSONTokener(value).nextValue();
            if (!(parsed instanceof String)) {
                return String.valueOf(parsed);
            }
        } catch (JSONException e) {
        }
        return jsString(value);
    }

    private static String jsArguments(String values) {
        StringBuilder args = new StringBuilder();
        // Converts each comma-separated part with jsLiteral and rejoins the parts with commas. For
        // example, "1,2,3" stays 1,2,3 and "a,5" becomes "a",5. split drops empty parts at the
        // end.
        for (String value : values.split(",")) {
            if (args.length() > 0) {
                args.append(",");
            }
            args.append(jsLiteral(value));
        }
        return args.toString();
    }

    private void getWxUserByCode(String code) {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);

            // The same query string, with game, version, channel and level, is used in
            // withfrawalLog and withfrawal; postData also adds postType.
            String reqUrl = GameApplication.getRequestBaseUrl() + "?device_type=3&game_id=" + GameApplication.gameId + "&fiv=" + GameApplication.firstInstallVersion + "&p=" + GameApplication.processName + "&version=" + getAppVersion() + "&channel=" + GameApplication.channel_id + "&level=" + GameApplication.curGameLevel;
            String money = getMoney();
            // Local time in this format is sent as the t parameter, next to money and the data
            // value.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String t = sdf.format(new Date());
            String sign = getSign(money, t);

            Map<String, String> params = new HashMap<String, String>();
            params.put("data", sign);
            // With a pending temporary coin amount, the code goes out as tmpTokenLoginCode
            // together with coinNum. Otherwise it goes out as code.
            if (GameApplication.tmpTokenLoginCoinNum > 0) {
                params.put("coinNum", GameApplication.tmpTokenLoginCoinNum + "");
                params.put("tmpTokenLoginCode", code);
            } else {
                params.put("code", code);
            }
            params.put("money", money);
            params.put("t", t);
            params.put("token", sharedPreferences.getString("token", ""));
            params.put("utoken", sharedPreferences.getString("utoken", ""));
            params.put("did", GameApplication.DeviceId);
            // Seven device fields from EquipmentUtil are joined with commas into dinfo.
            String deviceInfo = EquipmentUtil.getDeviceBrand()
                            + "," + EquipmentUtil.getSystemModel()
                            + "," +
                            EquipmentUtil.getSystemLanguage()
                            + "," +
                            EquipmentUtil.getSystemVersion()
                            + "," +
                            EquipmentUtil.getSystemDevice()
                            + "," +
                            EquipmentUtil.getDeviceBoand()
                            + "," +
                            EquipmentUtil.getDeviceManufacturer();

            params.put("dinfo", deviceInfo);
            GameApplication.LogD("NetUtils", reqUrl);
            // The callback does no UI or script work itself. Everything it produces is posted as
            // events, which run on the main thread and then on the game thread.
            NetUtils.MyNetCall callback = new NetUtils.MyNetCall() {
                @Override
                public void success(Call call, Response response) throws IOException {
                    String result = "";
                    try {
                        // If the body cannot be read, the error is logged and nothing else
                        // happens.
                        result = response.body().string();
                    } catch (Exception e) {
                        GameApplication.LogE("NetUtils", e.getMessage());
                        return;
                    }
                    try {
                        JSONObject jsonData = new JSONObject(result);
                        int code = jsonData.getInt("code");
                        // Only code 0 is handled. Any other code is ignored without telling
                        // script.
                        if (code == 0) {
                            JSONObject data = jsonData.getJSONObject("data");
                            String token = "";
                            if (!data.isNull("token")) {
                                token = data.getString("token");
                            }
                            String nickname = "";
                            if (!data.isNull("nickname")) {
                                nickname = data.getString("nickname");
                            }
                            String avatar = "";
                            if (!data.isNull("avatar")) {
                                avatar = data.getString("avatar");
                            }
                            // Apostrophes are removed from the nickname and avatar before they go
                            // into the script string.
                            nickname = nickname.replaceAll("'", "");
                            avatar = avatar.replaceAll("'", "");
                            int id = 0;
                            if (!data.isNull("id")) {
                                id = data.getInt("id");
                            }

                            GameApplication.LogD("NetUtils", "login:" + nickname + "," + avatar);
                            // A login counts only when id is positive and the token is longer than
                            // 10 characters. A 10-character token falls through to the message
                            // branch.
                            if (id > 0 && token.length() > 10) {
                                SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // GameApplication.token is set first. If utoken is missing,
                                // getString throws before commit, so neither key is saved while
                                // the global already holds the new token.
                                GameApplication.token = token;
                                editor.putString("token", token);
                                editor.putString("utoken", data.getString("utoken"));
                                editor.commit();
                                // For example, nickname Ann, avatar a.png and id 7 give
                                // cc.LoginCallBack("Ann", "a.png", 7);.
                                String evalString = "cc.LoginCallBack(" + jsString(nickname) + ", " + jsString(avatar) + ", " + id + ");";
                                // An answer without newPeopleReward sets no reward.
                                if (!data.isNull("newPeopleReward") && data.getInt("newPeopleReward") >= 0) {
                                    evalString += "cc.SetNewPeopleReward(" + data.getInt("newPeopleReward") + ");";
                                }
                                if (!data.isNull("wdVersion") && !data.isNull("wdData")) {
                                    saveWdData(data.getString("wdVersion"), data.getString("wdData"));
                                    evalString += "cc.UpdateWithdrawalData();";
                                }
                                if (!data.isNull("wdCoinVersion") && !data.isNull("wdCoinData")) {
                                    // Backslashes are removed from the coin table before
                                    // saveWdCoinData parses it as a JSON array.
                                    saveWdCoinData(data.getString("wdCoinVersion"), data.getString("wdCoinData").replace("\\", ""));
                                    evalString += "cc.UpdateWithdrawalData();";
                                }
                                EventHelper.postOK("JavaBridgeEvalString", evalString);
                                // Ads are initialized only after a successful server login.
                                EventHelper.postOK("initAd");
                            } else {
                                if (!data.isNull("message")) {
                                    EventHelper.postOK("JavaBridgeEvalString", "cc.ShowTip(" + jsString(data.getString("message")) + ");");
                                }
                            }
                        }
                    } catch (Exception e) {
                        GameApplication.LogE("NetUtils", "err:" + e.getMessage());
                    }
                    try {
                        // Runs whatever the parse outcome; it logs how long the response body was.
                        GameApplication.LogE("NetUtils", "result length:" + result.length());
                    } catch (Exception e2) {
                        GameApplication.LogE("NetUtils", e2.getMessage());
                    }
                }

                @Override
                public void failed(Call call, IOException e) {
                    GameApplication.LogE("NetUtils", "failed:" + e.getMessage());
                }
            };
            // The request is sent without blocking. An exception while building it is ignored
            // without any message.
            NetUtils.getInstance().postDataAsynToNet(reqUrl, params, callback);
        } catch (Exception e) {
        }
    }

    private void withfrawalLog() {
        SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        // With no stored token the method returns without a request or a script callback.
        if (token.length() == 0) {
            return;
        }
        try {
            String reqUrl = GameApplication.getRequestBaseUrl() + "?device_type=3&game_id=" + GameApplication.gameId + "&fiv=" + GameApplication.firstInstallVersion + "&p=" + GameApplication.processName + "&version=" + getAppVersion() + "&channel=" + GameApplication.channel_id + "&level=" + GameApplication.curGameLevel;
            String money = getMoney();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String t = sdf.format(new Date());
            String sign = getSign(money, t);
            Map<String, String> params = new HashMap<String, String>();
            params.put("data", sign);
            params.put("money", money);
            params.put("t", t);
            params.put("token", token);
            params.put("utoken", sharedPreferences.getString("utoken", ""));
            // withfrawal_log = 1 tells the server to return the withdrawal history instead of
            // handling a withdrawal.
            params.put("withfrawal_log", "1");

            NetUtils.MyNetCall callback = new NetUtils.MyNetCall() {
                @Override
                public void success(Call call, Response response) throws IOException {
                    try {
                        String result = response.body().string();
                        try {
                            JSONObject jsonData = new JSONObject(result);
                            int code = jsonData.getInt("code");
                            if (code == 0) {
                                // A JSONArray prints as JSON text, which script can read directly
                                // as an array literal.
                                EventHelper.postOK("JavaBridgeEvalString", "cc.WithdrawalLogCallBack(" + jsonData.getJSONArray("data") + ");");
                            }
                        } catch (Exception e) {
                            GameApplication.LogE("NetUtils", "err:" + e.getMessage());
                        }
                    } catch (Exception e) {
                        GameApplication.LogE("NetUtils", e.getMessage());
                    }
                }

                @Override
                public void failed(Call call, IOException e) {
                    GameApplication.LogE("NetUtils", "failed:" + e.getMessage());
                }
            };
            NetUtils.getInstance().postDataAsynToNet(reqUrl, params, callback);
        } catch (Exception e) {
        }
    }

    private void postData(final int postType) {
        // Sends a one-off report with no UGC id, no action and no repeat.
        postData(postType, null, null, false);
    }

    private void postData(final int postType, boolean isRepeat) {
        // With isRepeat true, every outcome schedules the next report through postDataDelay.
        postData(postType, null, null, isRepeat);
    }

    private void postData(final int postType, final String ugc, final String action, final boolean isRepeat) {

        // Chunjing mode makes no request. It sends fixed config to script right away and, on the
        // first run only, again after 3 s.
        if (GameApplication.chunjing) {
            String evalString = "cc.loadingIfLogin(" + GameApplication.isHongbao + ");cc.setLoginType(2);";
            evalString += "cc.setEasyLevel(1,2,3);";
            evalString += "cc.setDefaultAdLevel(10000);";
            final String dataStr = evalString;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventHelper.postOK("JavaBridgeEvalString", dataStr);
                }
            }, 0);

            if (postDataNum == 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventHelper.postOK("JavaBridgeEvalString", dataStr);
                    }
                }, 3000);
            }
            // The counter goes up here too, so the 3 s second send happens only once.
            postDataNum++;
            return;
        }
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);

            // The isHongbao value saved by an earlier answer goes back to the server as wm.
            String hongbao = sharedPreferences.getString("isHongbao", "");
            String reqUrl = GameApplication.getRequestBaseUrl() + "?device_type=3&game_id=" + GameApplication.gameId + "&fiv=" + GameApplication.firstInstallVersion + "&p=" + GameApplication.processName + "&version=" + getAppVersion() + "&channel=" + GameApplication.channel_id + "&postType=" + postType + "&level=" + GameApplication.curGameLevel;
            // The OAID is copied from this activity's field once, when the global is still empty,
            // and saved so later launches can load it.
            if (GameApplication.Oaid.equals("") && !oaid.equals("")) {
                GameApplication.Oaid = oaid;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("Oaid", GameApplication.Oaid);
                editor.commit();
            }
            String money = getMoney();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String t = sdf.format(new Date());
            String sign = getSign(money, t);

            Map<String, String> params = new HashMap<String, String>();
            params.put("data", sign);
            params.put("money", money);

            params.put("did", GameApplication.DeviceId);
            params.put("oaid", GameApplication.Oaid);
            String deviceInfo = EquipmentUtil.getDeviceBrand() + "," + EquipmentUtil.getSystemModel() + "," +
                    EquipmentUtil.getSystemLanguage() + "," +
                    EquipmentUtil.getSystemVersion() + "," +
                    EquipmentUtil.getSystemDevice() + "," +
                    EquipmentUtil.getDeviceBoand() + "," +
                    EquipmentUtil.getDeviceManufacturer();

            params.put("dinfo", deviceInfo);
            // Sends the rewarded-view count that onAdReward keeps increasing.
            params.put("rnv", "" + sharedPreferences.getInt("rnv", 0));
            params.put("t", t);
            params.put("wm", hongbao);

            // Sends the version of the stored withdrawal table, "" when none has been saved yet.
            params.put("wdVersion", sharedPreferences.getString("wdVersion", ""));
            params.put("token", sharedPreferences.getString("token", ""));
            params.put("utoken", sharedPreferences.getString("utoken", ""));
            // The "MysteriousGift" and "AccountCancellation" actions each add a flag parameter set
            // to "1". The answer to either one gets special handling below.
            if (action != null && action.equals("MysteriousGift")) {
                params.put("MysteriousGift", "1");
            }
            if (action != null && action.equals("AccountCancellation")) {
                params.put("AccountCancellation", "1");
            }
            if (ugc != null) {
                params.put("ugc", ugc);
            }
            // t0 is sent only while no earlier report has completed, so the server can tell the
            // first report from later ones.
            if (postDataNum == 0) {
                params.put("t0", t);
            }

            NetUtils.MyNetCall callback = new NetUtils.MyNetCall() {
                @Override
                public void success(Call call, Response response) throws IOException {
                    // The next report is scheduled before the body is parsed, so a parse error
                    // does not stop the repeating loop.
                    if (isRepeat) {
                        postDataDelay(isRepeat);
                    }
                    try {
                        GameApplication.LogD("NetUtils", "success:" + response);
                        String result = response.body().string();
                        GameApplication.LogD("NetUtils", "result:" + result);
                        Gson gson = new Gson();
                        // The body is mapped onto UpgradeBean. Only errno 0 goes on to apply
                        // settings; any other value only increases postDataNum.
                        UpgradeBean upgradeBean = gson.fromJson(result, UpgradeBean.class);
                        if (upgradeBean != null && upgradeBean.getErrno() == 0) {
                            String evalString = "";
                            if (action != null && action.equals("AccountCancellation")) {
                                evalString += "cc.ShowTip(\"注销成功\");cc.AccountCancellationCallback();";
                                // After the cancellation answer, stored data is marked cancelled
                                // and the activity closes 2 s later.
                                AccountCancellationRemoveData();
                            }
                            // For a UGC report with a pending amount, the withdrawal is sent and
                            // the method returns early. No settings reach script, and postDataNum
                            // is not increased on this path.
                            if (ugc != null && GameApplication.ugcAfterWithfrawalAmount > 0) {
                                GameApplication.LogD("NetUtils", "ugcAfterWithfrawal:::," + GameApplication.ugcAfterWithfrawalAmount);
                                withfrawal(GameApplication.ugcAfterWithfrawalAmount + "");
                                GameApplication.ugcAfterWithfrawalAmount = 0;
                                return;
                            }
                            // Status 2 saves the is_finish lock and closes the activity. onCreate
                            // and getMoney then close it again on every later launch.
                            if (upgradeBean.getData().getStatus() == 2) {
                                SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("is_finish", "1");
                                editor.commit();
                                finish();
                            }
                            if (postType == 99) {
                                // Only an answer to postType 99 (the "checkoutWithdrawalInfo"
                                // event) can set this flag.
                                if (upgradeBean.getData().getWithdrawStatus() > 0) {
                                    GameApplication.checkoutWithdrawalInfo = true;
                                }
                            }
                            if (upgradeBean.getData().getServerTime() > 0) {
                                GameApplication.serverTime = upgradeBean.getData().getServerTime();
                            }

                            if (upgradeBean.getData().getWithMoney() > 0) {
                                // withMoney above 0 turns on isHongbao for this run and saves "1",
                                // which the next report sends back as wm.
                                GameApplication.isHongbao = true;
                                SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("isHongbao", "1");
                                editor.commit();
                            }
                            if (upgradeBean.getData().getWdCoinData() != null && upgradeBean.getData().getWdCoinData() != null) {
                                saveWdCoinData(upgradeBean.getData().getWdCoinVersion(), upgradeBean.getData().getWdCoinData());
                            }
                            // Settings checked with >= 0 forward a 0; those checked with > 0 skip
                            // it. In both cases a negative value sends nothing.
                            if (upgradeBean.getData().getDefaultAdLevel() >= 0) {
                                int adLevel = upgradeBean.getData().getDefaultAdLevel();
                                evalString += "cc.setDefaultAdLevel(" + adLevel + ");";
                            }
                            if (upgradeBean.getData().getMaxRandomCoin() > 0) {
                                evalString += "cc.setMaxRandomCoin(" + upgradeBean.getData().getMaxRandomCoin() + ");";
                            }
                            if (upgradeBean.getData().getEcpmNumDefault() > 0) {
                                evalString += "cc.ecpmNum(" + upgradeBean.getData().getEcpmNumDefault() + ");";
                            }
                            if (upgradeBean.getData().getAddCoinBankNumMax() > 0) {
                                evalString += "cc.setAddCoinBankNumMax(" + upgradeBean.getData().getAddCoinBankNumMax() + ");";
                            }
                            // The coin range goes to script only when all three values are
                            // positive.
                            if (upgradeBean.getData().getMinPassLevelCoinNum() > 0 && upgradeBean.getData().getMaxPassLevelCoinNum() > 0 && upgradeBean.getData().getMinEcpmCoinNum() > 0) {
                                evalString += "cc.passLevelCoinNum(" + upgradeBean.getData().getMinPassLevelCoinNum() + ", " + upgradeBean.getData().getMaxPassLevelCoinNum() + ", " + upgradeBean.getData().getMinEcpmCoinNum() + ");";
                            }
                            if (upgradeBean.getData().getHongbaoAdInterval() >= 0) {
                                int hongbaoAdInterval = upgradeBean.getData().getHongbaoAdInterval();
                                evalString += "cc.setHongbaoAdInterval(" + hongbaoAdInterval + ");";
                            }
                            if (upgradeBean.getData().getBtnSuperLevel() > 0) {
                                evalString += "cc.SetBtnSuperLevel(" + upgradeBean.getData().getBtnSuperLevel() + ");";
                            }
                            if (upgradeBean.getData().getMoneyOnStatus() >= 0) {
                                int moneyOnStatus = upgradeBean.getData().getMoneyOnStatus();
                                evalString += "cc.setMoneyOnStatus(" + moneyOnStatus + ");";
                            }
                            if (upgradeBean.getData().getMoneyOnAdInterval() >= 0) {
                                int moneyOnAdInterval = upgradeBean.getData().getMoneyOnAdInterval();
                                evalString += "cc.setMoneyOnAdInterval(" + moneyOnAdInterval + ");";
                            }
                            if (upgradeBean.getData().getEasyLevel() != null) {
                                // The level list passes through jsArguments; for example, an
                                // easyLevel of "1,2,3" gives cc.setEasyLevel(1,2,3);.
                                evalString += "cc.setEasyLevel(" + jsArguments(String.valueOf(upgradeBean.getData().getEasyLevel())) + ");";
                            }

                            if (upgradeBean.getData().getSameShowLevel() > 0) {
                                evalString += "cc.setSameShowLevel(" + upgradeBean.getData().getSameShowLevel() + ");";
                            }
                            if (upgradeBean.getData().getAdRan() > 0) {
                                evalString += "cc.setAdRan(" + upgradeBean.getData().getAdRan() + ");";
                            }
                            if (upgradeBean.getData().getCms() > 0) {
                                evalString += "cc.setCashNodeShow(" + upgradeBean.getData().getCms() + ");";
                            }

                            if (upgradeBean.getData().getWdVersion() != null && upgradeBean.getData().getWdData() != null) {
                                saveWdData(upgradeBean.getData().getWdVersion(), upgradeBean.getData().getWdData());
                            }

                            if (upgradeBean.getData().getWdCashVersion() != null && upgradeBean.getData().getWdCashData() != null) {
                                saveWdCashData(upgradeBean.getData().getWdCashVersion(), upgradeBean.getData().getWdCashData());
                            }
                            if (upgradeBean.getData().getMysteriousGift() != null) {
                                // The gift text is quoted, and CoinWithdrawalCallBack follows the
                                // tip in the same script.
                                evalString += "cc.ShowTip(" + jsString(String.valueOf(upgradeBean.getData().getMysteriousGift())) + ");cc.CoinWithdrawalCallBack();";
                            }
                            if (upgradeBean.getData().getInviteData() != null) {
                                // Invite data is passed as a JSON literal when it parses as a
                                // non-string value, and quoted otherwise.
                                evalString += "cc.setInviteData(" + jsLiteral(String.valueOf(upgradeBean.getData().getInviteData())) + ");";
                            }
                            if (upgradeBean.getData().getShareUrl() != null) {
                                GameApplication.shareUrl = upgradeBean.getData().getShareUrl();
                            }
                            if (upgradeBean.getData().getInviteCodeText() != null) {
                                GameApplication.inviteCodeText = upgradeBean.getData().getInviteCodeText();
                            }

                            GameApplication.LogD("NetUtils", "evalString:" + evalString);
                            if (upgradeBean.getData().getNewPeopleReward() >= 0) {
                                int newPeopleReward = upgradeBean.getData().getNewPeopleReward();
                                evalString += "cc.SetNewPeopleReward(" + newPeopleReward + ");";
                            }
                            if (upgradeBean.getData().getStopLoadRvAd() >= 0) {
                                int stopLoadRvAd = upgradeBean.getData().getStopLoadRvAd();
                                // Any positive value stops rewarded loading in loadRewardAd, but
                                // only values above 10 are also forwarded to script. For example,
                                // 5 sets the flag without a script call, and 30 does both. 0
                                // clears the flag.
                                GameApplication.stopLoadRvAd = stopLoadRvAd > 0;
                                if (stopLoadRvAd > 10) {
                                    evalString += "cc.stopLoadRvAd(" + stopLoadRvAd + ");";
                                }
                            }
                            if (upgradeBean.getData().getFastNum() > 0) {
                                // Sent to script as a quoted string, unlike most settings.
                                evalString += "cc.SetFastNum(\"" + upgradeBean.getData().getFastNum() + "\");";
                            }
                            if (upgradeBean.getData().getDefaultIntLevel() > 0) {
                                GameApplication.defaultIntLevel = upgradeBean.getData().getDefaultIntLevel();
                            }
                            if (upgradeBean.getData().getCwn() > 0) {
                                evalString += "cc.cashWithdrawalNum(\"" + upgradeBean.getData().getCwn() + "\");";
                            }
                            if (upgradeBean.getData().getH5ShowLevel() >= 0) {
                                evalString += "cc.setH5ShowLevel(" + upgradeBean.getData().getH5ShowLevel() + ");";
                            }
                            if (upgradeBean.getData().getShowLogout() >= 0) {
                                evalString += "cc.setShowLogout(" + upgradeBean.getData().getShowLogout() + ");";
                            }
                            if (upgradeBean.getData().getSelectBuyNum() != null) {
                                String[] selectBuyNums = upgradeBean.getData().getSelectBuyNum().split(",");
                                // Needs at least six comma-separated values; a five-value list
                                // sends nothing, and values after the sixth are ignored.
                                if (selectBuyNums != null && selectBuyNums.length > 5) {
                                    evalString += "cc.setSelectBuyNum(" + jsLiteral(selectBuyNums[0]) + ", " + jsLiteral(selectBuyNums[1]) + ", " + jsLiteral(selectBuyNums[2]) + ", " + jsLiteral(selectBuyNums[3]) + ", " + jsLiteral(selectBuyNums[4]) + ", " + jsLiteral(selectBuyNums[5]) + ");";
                                }
                            }
                            if (upgradeBean.getData().getSelectShow() != null) {
                                String[] selectNums = upgradeBean.getData().getSelectShow().split(",");
                                if (selectNums != null && selectNums.length > 1) {
                                    // Both values are always quoted, even when they are numbers.
                                    evalString += "cc.setSelectShow(" + jsString(selectNums[0]) + ", " + jsString(selectNums[1]) + ");";
                                }
                            }
                            if (upgradeBean.getData().getSelectShowLevels() != null) {
                                String[] selectLevels = upgradeBean.getData().getSelectShowLevels().split(",");
                                // Needs at least seven values; values after the seventh are
                                // ignored.
                                if (selectLevels != null && selectLevels.length > 6) {
                                    evalString += "cc.setSelectShowLevels(" + jsLiteral(selectLevels[0]) + ", " + jsLiteral(selectLevels[1]) + ", " + jsLiteral(selectLevels[2]) + ", " + jsLiteral(selectLevels[3]) + ", " + jsLiteral(selectLevels[4]) + ", " + jsLiteral(selectLevels[5]) + ", " + jsLiteral(selectLevels[6]) + ");";
                                }
                            }
                            if (upgradeBean.getData().getMultipleCoe() != null) {
                                String[] multipleCoeNums = upgradeBean.getData().getMultipleCoe().split(",");
                                if (multipleCoeNums != null && multipleCoeNums.length > 1) {
                                    evalString += "cc.SetAndroidMultipleCoe(" + jsLiteral(multipleCoeNums[0]) + ", " + jsLiteral(multipleCoeNums[1]) + ");";
                                }
                            }

                            if (upgradeBean.getData().getAccountCancellation() > 0) {
                                // A cancellation flag in any report closes the session the same
                                // way the explicit cancellation action does.
                                evalString += "cc.AccountCancellationCallback();";
                                AccountCancellationRemoveData();
                            }
                            if (GameApplication.AccountCancellation == 0) {
                                // The login-state call goes last, after every setting above.
                                evalString += "cc.loadingIfLogin(" + GameApplication.isHongbao + ");cc.setLoginType(2);";
                            }

                            final String dataStr = evalString;
                            Handler handler = new Handler(Looper.getMainLooper());
                            // The whole batch is sent in one event. On the first completed report
                            // it is sent again after 3000 ms.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventHelper.postOK("JavaBridgeEvalString", dataStr);
                                }
                            }, 0);

                            if (postDataNum == 0) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventHelper.postOK("JavaBridgeEvalString", dataStr);
                                    }
                                }, 3000);
                            }

                        }

                        // Counted for any parsed answer, whatever its errno. If parsing throws,
                        // the count stays the same.
                        postDataNum++;
                    } catch (Exception e) {
                        GameApplication.LogD("NetUtils", "error:::" + e.getMessage());
                    }
                }

                @Override
                public void failed(Call call, IOException e) {
                    GameApplication.LogD("NetUtils", "failed:" + e.getMessage());
                    // A failed UGC report hands the pending amount back to script and shows a
                    // network tip.
                    if (ugc != null && GameApplication.ugcAfterWithfrawalAmount > 0) {
                        EventHelper.postOK("JavaBridgeEvalString", "cc.updateCoinNumByWithdrawalAmount(" + GameApplication.ugcAfterWithfrawalAmount + ");cc.ShowTip(\"请求异常，请检查网络\");");
                        GameApplication.ugcAfterWithfrawalAmount = 0;
                    }

                    if (isRepeat) {
                        postDataDelay(isRepeat);
                    }

                    // If the very first report fails while isHongbao is set or on one of the two
                    // listed channels, script still gets its login-state call after 3 s.
                    if (postDataNum == 0 && (GameApplication.isHongbao || GameApplication.channel_id.equals("qmzc_sd") || GameApplication.channel_id.equals("qmzc_toutiao"))) {
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventHelper.postOK("JavaBridgeEvalString", "cc.loadingIfLogin(" + GameApplication.isHongbao + ");");
                            }
                        }, 3000);
                    }

                }
            };
            NetUtils.getInstance().postDataAsynToNet(reqUrl, params, callback);
        } catch (Exception e) {
        }
    }

    private void postDataDelay(final boolean isRepeat) {
        final Handler handler = new Handler(Looper.getMainLooper());
        long delay = 0;
        // The delay is postDataNum times 2000 ms for the first five rounds; for example, a count
        // of 3 waits 6000 ms. From a count of 5 onward the delay is 60 * 10 * 60 = 36000 ms.
        if (postDataNum < 5) {
            delay = postDataNum * 2 * 1000;
        } else {
            delay = 60 * 10 * 60;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Calls back through app, so the next report runs on the instance that onCreate
                // stored.
                app.postData(0, isRepeat);
            }
        }, delay);
    }

    private void showUpdateDialog(String title, String message, String buttonText, final String downloadUrl, final boolean needForceUpdate) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The button passes the download URL and the force flag on to
                        // updateDownloadHandle.
                        app.updateDownloadHandle(downloadUrl, needForceUpdate);
                    }
                }).create();
        if (needForceUpdate) {
            // For a forced update, touching outside the dialog does not close it.
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    private void updateDownloadHandle(String downloadUrl, boolean needForceUpdate) {
    }

    private void saveWdData(String version, String wdData) {
        try {
            // Parsing as a JSON array checks the table. Invalid text is only logged, and neither
            // the global nor the saved copy changes.
            JSONArray jsonArray = new JSONArray(wdData);
            GameApplication.LogD("NetUtils", "saveWdData1");
            // The parsed array is re-serialized; for example, "[1, 2]" is stored as "[1,2]".
            GameApplication.wdData = jsonArray.toString();

            SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The version is saved with the table. postData sends it back as wdVersion.
            editor.putString("wdVersion", version);
            editor.putString("wdData", GameApplication.wdData);
            editor.commit();

        } catch (Exception e) {
            GameApplication.LogE("NetUtils", "saveWdData failed:" + e.getMessage());
        }
    }

    private void saveWdCashData(String version, String wdCashData) {
        try {
            // Same check-and-save as saveWdData, applied to the cash table under its own keys.
            JSONArray jsonArray = new JSONArray(wdCashData);
            GameApplication.LogD("NetUtils", "saveWdCashData1");
            GameApplication.wdCashData = jsonArray.toString();

            SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("wdCashVersion", version);
            editor.putString("wdCashData", GameApplication.wdCashData);
            editor.commit();

        } catch (Exception e) {
            GameApplication.LogE("NetUtils", "saveWdCashData failed:" + e.getMessage());
        }
    }

    private void saveWdCoinData(String version, String wdCoinData) {
        try {
            // Same check-and-save again for the coin table. Callers remove backslashes from server
            // text before this call.
            JSONArray jsonArray = new JSONArray(wdCoinData);
            GameApplication.LogD("NetUtils", "saveWdCoinData1");
            GameApplication.wdCoinData = jsonArray.toString();

            SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("wdCoinVersion", version);
            editor.putString("wdCoinData", GameApplication.wdCoinData);
            editor.commit();

        } catch (Exception e) {
            GameApplication.LogE("NetUtils", "saveWdCoinData failed:" + e.getMessage());
        }
    }

    private void withfrawalDelay() {
    }

    private void withfrawal(final String amount) {
        // Returns while an earlier withdrawal is still waiting for its answer.
        if (withfrawalActioning) {
            return;
        }

        withfrawalActioning = true;
        try {
            GameApplication.LogD("NetUtils", "amount:" + amount);
            SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
            String reqUrl = GameApplication.getRequestBaseUrl() + "?device_type=3&game_id=" + GameApplication.gameId + "&fiv=" + GameApplication.firstInstallVersion + "&p=" + GameApplication.processName + "&version=" + getAppVersion() + "&channel=" + GameApplication.channel_id + "&level=" + GameApplication.curGameLevel;
            String money = getMoney();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String t = sdf.format(new Date());
            String sign = getSign(money, t);
            Map<String, String> params = new HashMap<String, String>();

            params.put("data", sign);
            params.put("money", money);
            params.put("t", t);
            params.put("token", sharedPreferences.getString("token", ""));
            params.put("utoken", sharedPreferences.getString("utoken", ""));
            // wav is sent as "3" together with the requested amount.
            params.put("withfrawal_amount", amount);
            params.put("wav", "3");
            // The amount is taken off the script-side coin count before the request goes out; for
            // example, amount 30 sends cc.updateCoinNumByWithdrawalAmount(-30);. Later paths give
            // it back with a positive amount.
            EventHelper.postOK("JavaBridgeEvalString", "cc.updateCoinNumByWithdrawalAmount(" + "-" + amount + ");");

            NetUtils.MyNetCall callback = new NetUtils.MyNetCall() {
                @Override
                public void success(Call call, Response response) throws IOException {
                    // The guard is cleared as soon as any response arrives, before parsing.
                    withfrawalActioning = false;
                    try {
                        String result = response.body().string();
                        try {
                            JSONObject jsonData = new JSONObject(result);
                            int code = jsonData.getInt("code");
                            String evalString = "";
                            if (code == 0) {
                                JSONObject data = jsonData.getJSONObject("data");
                                if (data != null) {
                                    // A realNameCode answer gives the coins back and passes the
                                    // code, plus the tip when one is present, so script can handle
                                    // verification.
                                    if (!data.isNull("realNameCode")) {
                                        if (!data.isNull("realNameTip")) {
                                            evalString = "cc.updateCoinNumByWithdrawalAmount(" + amount + ", " + jsLiteral(data.getString("realNameCode")) + "," + jsString(data.getString("realNameTip")) + ");";
                                        } else {
                                            evalString = "cc.updateCoinNumByWithdrawalAmount(" + amount + ", " + jsLiteral(data.getString("realNameCode")) + ");";
                                        }
                                    } else {
                                        // The success message defaults to this text when the
                                        // answer has no msg.
                                        String msg = "提现成功";
                                        if (!data.isNull("msg")) {
                                            msg = data.getString("msg");
                                        }
                                        // A fresh coin table in the success answer is saved before
                                        // script is told.
                                        if (!data.isNull("wdCoinVersion") && !data.isNull("wdCoinData")) {
                                            if (data.getString("wdCoinData") != null) {
                                                GameApplication.LogD("NetUtils", "result wd2:::");
                                                saveWdCoinData(data.getString("wdCoinVersion"), data.getString("wdCoinData").replace("\\", ""));
                                                Log.d("NetUtils", "wdCoinData:" + GameApplication.wdCoinData);
                                            }
                                        }

                                        evalString = "cc.CoinWithdrawalCallBack();cc.ShowTip(" + jsString(msg) + ");";
                                    }
                                }
                            } else {
                                // A non-zero code gives the coins back and shows the server
                                // message when one is present.
                                if (!jsonData.isNull("message")) {
                                    evalString = "cc.updateCoinNumByWithdrawalAmount(" + amount + ");cc.ShowTip(" + jsString(jsonData.getString("message")) + ");";
                                }
                            }

                            if (!evalString.equals("")) {
                                // An empty script string means no branch produced a call, so
                                // nothing is posted.
                                EventHelper.postOK("JavaBridgeEvalString", evalString);
                            }
                        } catch (Exception e) {
                            GameApplication.LogE("NetUtils", "err:" + e.getMessage());
                        }
                    } catch (Exception e) {
                        GameApplication.LogE("NetUtils", e.getMessage());
                    }
                }

                @Override
                public void failed(Call call, IOException e) {
                    withfrawalActioning = false;
                    GameApplication.LogE("NetUtils", "failed:" + e.getMessage());
                    // A network failure gives the full amount back and shows the network tip.
                    EventHelper.postOK("JavaBridgeEvalString", "cc.updateCoinNumByWithdrawalAmount(" + amount + ");cc.ShowTip(\"请求异常，请检查网络\");");
                }
            };
            NetUtils.getInstance().postDataAsynToNet(reqUrl, params, callback);
        } catch (Exception e) {
            // An exception while building the request only shows the tip.
            EventHelper.postOK("JavaBridgeEvalString", "cc.ShowTip(\"请求异常，请检查网络\");");
        }
    }

    /**
     * EventBus calls this on the main thread. Only the OK action is dispatched; other actions are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventThread(EventMessage msg) {
        switch (msg.getEventAction()) {
            case EventConstants.Action.OK: // 处理事件
                dispatchActionOk(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Saves consent, tells the login SDK the user agreed, then starts login. The later login
     * success runs SDK init.
     */
    public void SetHasAgreeAgreement() {
        if (hasSetAgreeAgreement) {
            return;
        }
        hasSetAgreeAgreement = true;
        Log.i(TAG, "SetHasAgreeAgreement:>>");

        SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("hasAgreeAgreement", true);
        editor.commit();
        MiCommplatform.getInstance().onUserAgreed(this);
        MiCommplatform.getInstance().miLogin(this, loginProcessListener);
    }

    /**
     * Updates the token in memory and in the preferences that later requests read.
     */
    public void SetToken(String token) {
        GameApplication.token = token;
        SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("token", token);
        editor.commit();
    }

    /**
     * Saves the AccountCancellation marker, clears the in-memory token and closes the activity 2 s
     * later. The saved token is not removed here.
     */
    private void AccountCancellationRemoveData() {
        SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("AccountCancellation", 1);
        editor.commit();
        GameApplication.token = "";
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                app.finish();
            }
        }, 2000);
    }

    //创建并立即返回用于launchImage的Imageview
    protected ImageView createLaunchImage() {
        // The view is kept in mWelcome so the "removeWelcome" event can fade it out later. FIT_XY
        // stretches the image to fill the screen.
        mWelcome = new ImageView(this);
        mWelcome.setImageResource(R.drawable.background);
        mWelcome.setScaleType(ImageView.ScaleType.FIT_XY);
        return mWelcome;
    }

    /**
     * Detaches a view from its parent. Null views and views without a parent are left alone.
     */
    private void removeSelfFromParent(View view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
                Log.d(TAG, "removeSelfFromParent:");
            }
        }
    }

    /**
     * A blocking HTTP download, so it cannot run on the main thread, where Android rejects network
     * calls. Any failure, including a 6 s connect timeout, is printed and returns null; data that
     * does not decode as an image also gives null.
     */
    public Bitmap getURLimage(String url, Boolean useCache) {
        Bitmap bmp = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(useCache);
            conn.connect();
            InputStream is = conn.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and then as Base64. DEFAULT adds line breaks to
     * the output. A null bitmap returns null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private void initRewardAd() {
        // Rewarded setup goes through initTTRewardAd.
        initTTRewardAd();
    }

    /**
     * The event type chooses the case. Unknown types fall through the switch without effect.
     */
    public void dispatchActionOk(EventMessage msg) {
        final String eventType = msg.getEventType();
        // An empty type or the literal text "null" is dropped.
        if (StringUtils.isEmpty(msg.getEventType())
                || eventType.equals("null")) {
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        switch (eventType) {
            case "removeWelcome":
                Log.d(TAG, "removeWelcome 移除背景图片");
                if (mWelcome != null) {
                    // Waits 3 s, then scales the welcome image to 1.1 times its size around its
                    // center while fading it out over 500 ms.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimationSet set = new AnimationSet(false);
                            ScaleAnimation scale = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f); //以自身中心为轴放大到1.1倍
                            scale.setDuration(500);
                            scale.setFillAfter(true);
                            set.addAnimation(scale);
                            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0f);
                            alpha.setDuration(500);
                            alpha.setFillAfter(true);
                            set.addAnimation(alpha);
                            set.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Hidden only after the animation ends. setFillAfter keeps the
                                    // faded, scaled frame on screen until then.
                                    mWelcome.setVisibility(View.GONE);
                                    Log.d(TAG, "removeWelcome setVisibility");
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            mWelcome.startAnimation(set);
                        }
                    }, 3000); //3s
                }
                break;
            case "ToastShow":
                Toast.makeText(this, msg.getEventMessage(), Toast.LENGTH_SHORT).show();
                break;
            case "playVideo":
                // The name is stored before showing, so that every later callback for this ad
                // reports it.
                RewardedVideoAdName = msg.getEventMessage();
                showRewardAd();
                break;
            case "playIntVideo":
                Log.d(TAG, "playIntVideo====");
                break;
            case "initAd":
                app.initAd();
                break;
            case "nativeExit":
                finish();
                break;
            case "checkoutWithdrawalInfo":
                postData(99);
                break;
            case "postData":
                postData(0);
                break;
            case "CheckRealNameVerify":
                checkRealNameVerify();
                break;
            case "JavaBridgeEvalString":
                final String script = msg.getEventMessage();
                // Script runs on the game thread, as required by
                // CocosJavascriptJavaBridge.evalString; this case is the single place in this
                // class that hands script to the engine.
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString(script);
                    }
                });
                break;
            case "BannerAdShow":
                // Below 660 dp this returns early and shows no banner.
                if (heightPixels < 660) {
                    return;
                }
                boolean isCwd = GameApplication.sceneLayerName.equalsIgnoreCase("UICoinWithDrawal");
                boolean isCwd2 = GameApplication.sceneLayerName.startsWith("UICoinWithDrawal");
                boolean isTask = GameApplication.sceneLayerName.equalsIgnoreCase("UITask");
                // On the withdrawal or task scenes (matched by name or name prefix) the small
                // banner is used; every other scene gets the big one.
                if (isCwd || isCwd2 || isTask) {
                    BannerAdShow();
                } else {
                    BigBannerAdShow();
                }
                break;
            case "BannerAdHide":
                BigBannerAdHide();
                BannerAdHide();
                break;
            case "AccountCancellation":
                // 标记为注销完成
                SharedPreferences sharedPreferences = getSharedPreferences(GameApplication.sharedPreferencesName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("is_finish", "1");
                editor.commit();
                EventHelper.postOK("ToastShow", "注销成功");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        app.finish();
                    }
                }, 2000);
                break;
            case "wxLogin":
                GameApplication.LogD(TAG, "wxLogin");
                break;
            case "wxLoginCode":
                String code = msg.getEventMessage();
                GameApplication.LogD(TAG, "code:" + code);
                // The code from script is exchanged with the server for the user's token and
                // profile.
                getWxUserByCode(code);
                break;
            case "MysteriousGift":
                // Sends a one-off report with the MysteriousGift flag; the answer's gift text
                // comes back as a tip.
                app.postData(0, null, "MysteriousGift", false);
                GameApplication.LogD(TAG, "MysteriousGift:::");
                break;
            case "levelLog":
                // Logs the level to analytics under one event name.
                map.put("level", msg.getEventMessage());
                MobclickAgent.onEventObject(this, "levelLogTotal", map);
                break;
            case "withfrawal":
                GameApplication.LogD(TAG, "withfrawal");
                withfrawal(msg.getEventMessage());
                break;
            case "withfrawalLog":
                withfrawalLog();
                break;
            case "loadRewVideo":
                loadRewardAd(rewardAdUnitId);
                break;
            case "SetToken":
                SetToken(msg.getEventMessage());
                break;
            case "SetHasAgreeAgreement":
                SetHasAgreeAgreement();
                break;
            case "CoinNum":
                String ugcId = msg.getEventMessage();
                // A non-empty UGC id sends a one-off report. That answer can start a pending
                // withdrawal in postData.
                if (ugcId != null && !ugcId.equals("")) {
                    app.postData(0, ugcId, null, false);
                    GameApplication.LogD(TAG, "CoinNum:::" + ugcId);
                }
                break;
            case "nativeSdkInit":
                nativeSdkInit();
                break;
            case "hasGotoGame":
                // Sets the global hasGotoGame flag.
                GameApplication.hasGotoGame = true;
                break;
        }
    }

}
