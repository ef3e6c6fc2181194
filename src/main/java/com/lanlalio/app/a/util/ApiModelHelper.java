/*
 * Wraps constructors that exist only on newer API levels, a notification channel (API 26) and a
 * shortcut-info builder (API 25), so that callers such as AppUtils.createShortcutO reach them
 * through annotated static methods after checking the SDK level themselves.
 */
package com.lanlalio.app.a.util;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class ApiModelHelper {

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createNotificationChannel(String channelId, CharSequence title, int importance) {
        return new NotificationChannel(channelId, title, importance);
    }

    /**
     * Used by AppUtils.createShortcutO, which runs only on API 26 and up, so this API 25
     * requirement is always met there.
     */
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    public static ShortcutInfo.Builder createShortcutInfoBuilder(@NonNull Context context, @NonNull String id) {
        return new ShortcutInfo.Builder(context, id);
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    public static void placeholder() {
        // just a placeholder method
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    public static void placeholder2() {
        // just a placeholder method
    }

}
