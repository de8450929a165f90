package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for a loaded reward video. showAd plays it as a viewer who watches to the end (shown,
 * reward, complete, closed); with watchToEnd cleared, the viewer skips it and closes it before the
 * reward.
 */
public class MMRewardVideoAd {
    public static boolean watchToEnd = true;
    public final String mAdId;
    private RewardVideoAdInteractionListener listener;

    public MMRewardVideoAd(String adId) {
        mAdId = adId;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        listener.onAdShown(this);
        if (watchToEnd) {
            listener.onAdReward(this, new MMAdReward());
            listener.onAdVideoComplete(this);
        } else {
            listener.onAdVideoSkipped(this);
        }
        listener.onAdClosed(this);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);
    }
}
