package com.xiaomi.ad.mediation;

import android.app.Activity;

/** Stand-in for the Xiaomi ad SDK's request settings; with no ad network here, none of them is read. */
public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageHeight;
    public int imageWidth;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public String rewardName;
    public String userId;

    public void setRewardVideoActivity(Activity activity) {
    }
}
