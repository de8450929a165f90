package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * Stand-in for the Xiaomi ad SDK's entry point. No ad network is reached; init succeeds at once.
 */
public class MiMoNewSdk {

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
        Log.d("MiMoNewSdk", "init " + appId + " " + appName);
        listener.onSuccess();
    }
}
