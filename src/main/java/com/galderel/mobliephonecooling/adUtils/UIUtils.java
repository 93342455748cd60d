/*
 * Converts between screen pixels and density-independent units using the context's display
 * metrics.
 */
package com.galderel.mobliephonecooling.adUtils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels or dp, read from the context's display metrics.
 */
public class UIUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels divided by density, e.g. 1080 / 3.0 = 360 dp.
        return dm.widthPixels / dm.density;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest value: 10 dp at 2.75 is 27.5, which
        // becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
