/*
 * Groups string keys and integer result codes into nested static holder classes, so that code
 * elsewhere names shared identifiers through fields instead of repeating literals.
 */
package org.cocos2dx.javascript.helper.eventbus;

/**
 * Holds no state and declares no methods; its only members are the four nested classes, each
 * reached as EventConstants.Group.field.
 */
public class EventConstants {


    /**
     * Each value here repeats its field name letter for letter. The string and the identifier
     * therefore have to be edited together if they are meant to stay identical.
     */
    public static class WeChat{
        public static final String wechat_authorization_cancel = "wechat_authorization_cancel";

        public static final String wechat_authorization_success = "wechat_authorization_success";

        public static final String wechat_authorization_fail = "wechat_authorization_fail";

        public static final String no_wechat_client = "no_wechat_client";

        public static final String wechat_pay = "wechat_pay";

        public static final String wechat_share = "wechat_share";
    }

    /**
     * Follows the same rule: every value equals its field name, including spellings such as
     * checkPression and withfrawal. Editing a value changes the text that every reference to the
     * field carries, while renaming only the field leaves that text unchanged.
     */
    public static class Main{

        public static final String MysteriousGift="MysteriousGift";
        public static final String refreshBigBanner="refreshBigBanner";
        public static final String showToast="showToast";
        public static final String shareImageToWX="shareImageToWX";
        public static final String loadRewVideo="loadRewVideo";
        public static final String playIntVideo="playIntVideo";
        public static final String playVideo="playVideo";
        public static final String initAd="initAd";
        public static final String levelLog="levelLog";
        public static final String trackEvent="trackEvent";
        public static final String removeWelcome="removeWelcome";
        public static  final String  wxLoginCode="wxLoginCode";
        public static  final String  wxLogin="wxLogin";
        public static  final String  shake="shake";
        public static  final String  checkPression="checkPression";
        public static final String playVideoSuccess="playVideoSuccess";
        public static final String playVideoError="playVideoError";
        public static final String CoinNum="CoinNum";
        public static final String SetHasAgreeAgreement="SetHasAgreeAgreement";
        public static final String UPDATE_DOWNLOAD="UPDATE_DOWNLOAD";
        public static final String showBigBanner="showBigBanner";
        public static final String hideBigBanner="hideBigBanner";
        public static final String postData="postData";
        public static final String showVideoed="showVideoed";
        public static final String refreshBottomBanner = "refreshBottomBanner";
        public static final String AccountCancellation="AccountCancellation";
        public static final String SetToken="SetToken";
        public static final String hasGotoGame="hasGotoGame";
        public static final String checkVideo="checkVideo";
        public static final String checkoutWithdrawalInfo="checkoutWithdrawalInfo";
        public static final String withfrawalLog="withfrawalLog";
        public static final String withfrawal="withfrawal";
        public static final String initTTRewardAds="initTTRewardAds";
        public static final String initTTFullScreenVideoAds="initTTFullScreenVideoAds";
        public static final String BannerAdShow="BannerAdShow";
        public static final String BannerAdHide="BannerAdHide";
        public static final String CheckRealNameVerify="CheckRealNameVerify";
        public static final String initTTInterstitialAds="initTTInterstitialAds";
        public static final String ToastShow="ToastShow";

        /**
         * Entries from here down follow the same name-equals-value pattern, for example
         * setHongbaoAdInterval holds "setHongbaoAdInterval".
         */
        public static final String initGoogleRewardAds="initGoogleRewardAds";
        public static final String initGoogleInterstitialAds="initGoogleInterstitialAds";
        public static final String removeGoogleAdsView="removeGoogleAdsView";
        public static final String showScreenAds="showScreenAds";
        public static final String nativeSdkInit="nativeSdkInit";
        public static final String nativeExit="nativeExit";
        public static final String setDefaultAdLevel="setDefaultAdLevel";
        public static final String setHongbaoAdInterval="setHongbaoAdInterval";
        public static final String JavaBridgeEvalString="JavaBridgeEvalString";
    }

    /**
     * Unlike the other string groups, these values do not equal their field names; they add an
     * "app_" prefix, so Main_Front holds "app_Main_Front". Comparing against the field rather than
     * the literal keeps working if the prefix is changed.
     */
    public static class PublicType{
        /**
         * 应用进入前台
         */
        public static final String Main_Front = "app_Main_Front";
        /**
         * 应用进入后台
         */
        public static final String Main_Back = "app_Main_Back";
    }

    /**
     * Codes are consecutive ints starting at 100: OK is 100, Error 101, Fail 102, Cancel 103. All
     * fields here and above are compile-time constants, which Java copies into the classes that
     * use them, so a changed value reaches those classes only when they are recompiled as well.
     */
    public static class Action{
        public static final int OK = 100;
        public static final int Error = 101;  //有异常
        public static final int Fail = 102;  // 请求失败
        public static final int Cancel = 103; // 取消
    }
}
