package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Xiaomi ad SDK's reward video loader. No ad network is reached: each load
 * answers at once with a new ad of this placement.
 */
public class MMAdRewardVideo {
    private final String placementId;
    private int loaded = 0;

    public MMAdRewardVideo(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        loaded++;
        listener.onRewardVideoAdLoaded(new MMRewardVideoAd(placementId + "-" + loaded));
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
