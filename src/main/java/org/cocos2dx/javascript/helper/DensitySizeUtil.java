/*
 * Converts pixels to dp by dividing by the display density and adding 0.5 before truncating, so
 * for non-negative input it rounds to the nearest value: 3 px at density 2 gives 1.5 + 0.5, which
 * is 2.
 */
package org.cocos2dx.javascript.helper;

import android.content.Context;

public class DensitySizeUtil {

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
