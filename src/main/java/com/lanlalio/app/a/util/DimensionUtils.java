/*
 * Converts between dp, sp and pixels using the screen density from the resources' display metrics.
 * Each result is rounded up with Math.ceil. The screen's densityDpi is also mapped to the name of
 * a resource density bucket.
 */
package com.lanlalio.app.a.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DimensionUtils {

    /* constructor */

    DimensionUtils() { throw new RuntimeException("Stub!"); }

    /* public */

    public static int dp(int size, Resources resources) {
        // Zero returns early. Otherwise the product is rounded up: density 1.5 and size 3 give
        // 4.5, which becomes 5.
        if (size == 0)
            return 0;

        return (int)Math.ceil(resources.getDisplayMetrics().density * size);
    }

    public static int dp(float size, Resources resources) {
        if (size == 0)
            return 0;

        return (int)Math.ceil(resources.getDisplayMetrics().density * size);
    }

    public static int px2dp(Resources resources, float size) {
        // This runs the other way and also rounds up: 5 px at density 2.0 gives 2.5, which becomes
        // 3 dp.
        return (int)Math.ceil(size / resources.getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float size) {
        return dp2px(context.getResources(), size);
    }

    public static int dp2px(Resources resources, float size) {
        return (int)Math.ceil(size * resources.getDisplayMetrics().density);
    }

    public static int sp2px(Resources resources, float size) {
        // scaledDensity includes the user's font scale, so sp results change with the system font
        // size setting.
        return (int)Math.ceil(size * resources.getDisplayMetrics().scaledDensity);
    }

    public static DisplayMetrics getDisplayMetrics(final Context context) {
        DisplayMetrics dm = new DisplayMetrics();

        // Reads metrics of the default display through the window service of the given context.
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        return dm;
    }

    public static String getDensityString(final Context context) {
        final int densityDpi = getDisplayMetrics(context).densityDpi;

        String density;
        // Intermediate densities 260 and 280 map to xhdpi, and 340 through 440 map to xxhdpi. Any
        // unlisted value, such as DENSITY_TV, falls to the default xxhdpi.
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                density = "ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                density = "mdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                density = "hdpi";
                break;
            case DisplayMetrics.DENSITY_260:
            case DisplayMetrics.DENSITY_280:
            case DisplayMetrics.DENSITY_XHIGH:
                density = "xhdpi";
                break;
            case DisplayMetrics.DENSITY_340:
            case DisplayMetrics.DENSITY_360:
            case DisplayMetrics.DENSITY_400:
            case DisplayMetrics.DENSITY_420:
            case DisplayMetrics.DENSITY_440:
            case DisplayMetrics.DENSITY_XXHIGH:
                density = "xxhdpi";
                break;
            case DisplayMetrics.DENSITY_560:
            case DisplayMetrics.DENSITY_XXXHIGH:
                density = "xxxhdpi";
                break;
            default:
                density = "xxhdpi";
                break;
        }

        return density;
    }
}
