package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * Stand-in for Xiaomi's game center SDK (sign-in and exit). No account service is reached:
 * miLogin answers with the result code set by setLoginResult (0, a signed-in account, unless a
 * caller has set another), and miAppExit with the one set by setExitResult (10001, the player
 * confirmed, unless a caller has set another).
 */
public class MiCommplatform {
    public static final int LOGIN_SUCCESS = 0;
    public static final int EXIT_CONFIRMED = 10001;
    private static final String TAG = "MiCommplatform";
    private static MiCommplatform instance;

    private int loginResult = LOGIN_SUCCESS;
    private int exitResult = EXIT_CONFIRMED;
    private boolean userAgreed = false;

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void setLoginResult(int code) {
        loginResult = code;
    }

    public void setExitResult(int code) {
        exitResult = code;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
        Log.d(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Log.d(TAG, "miLogin: agreed=" + userAgreed + " result=" + loginResult);
        listener.finishLoginProcess(loginResult, loginResult == LOGIN_SUCCESS ? new MiAccountInfo() : null);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.d(TAG, "miAppExit: result=" + exitResult);
        listener.onExit(exitResult);
    }
}
