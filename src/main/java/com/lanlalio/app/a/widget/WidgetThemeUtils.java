/*
 * Chooses the default widget style: follow the system on Android 10 (Q) and later, light before
 * that.
 */
package com.lanlalio.app.a.widget;

import android.os.Build;

/**
 * Widget theme utils.
 */
public class WidgetThemeUtils {

    /**
     * Throws so that this static-only class cannot be instantiated, even through reflection.
     */
    private WidgetThemeUtils() {
        throw new RuntimeException("Stub!");
    }

    public static @WidgetStyleType int getDefaultWidgetTheme() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                WidgetStyleType.SYSTEM_DEFAULT : WidgetStyleType.LIGHT;
    }
}
