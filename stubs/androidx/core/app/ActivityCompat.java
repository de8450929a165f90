package androidx.core.app;

import android.app.Activity;

/** Stand-in for androidx.core (not served): hands on to the platform's Activity. */
public class ActivityCompat {

    /**
     * No API-level or delegate checks, unlike androidx.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
