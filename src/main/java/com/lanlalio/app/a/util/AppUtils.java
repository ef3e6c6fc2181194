/*
 * Static helpers used across the app: logout followed by a restart at the splash screen, toasts
 * and one-time showcase hints, home-screen shortcuts on new and old Android versions, server icon
 * URLs, mapping ids onto the color and background arrays, image loader setup, extracting messages
 * from HTTP error bodies, and lenient parsing of enums and numbers. Shared state lives outside the
 * class: the "showcase_internal" and default SharedPreferences, the Realm holders cleared at
 * logout, and the global ImageLoader, which initImageLoader must configure before any image using
 * these display options is shown.
 */
package com.lanlalio.app.a.util;

import com.lanlalio.app.a.api.ServerUrl;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.BuildConfig;
import com.lanlalio.app.a.LanlalioApplication;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.SplashActivity;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.element.graphics.AuthenticatedImageDownloader;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;
import com.lanlalio.app.a.util.realm.holders.payment.CounterHolder;
import com.lanlalio.app.a.util.realm.holders.payment.RRICHolder;
import com.lanlalio.app.a.util.realm.holders.user.LocalVerificationHolder;
import com.lanlalio.app.a.util.realm.holders.user.OAuthHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import io.realm.exceptions.RealmFileException;

import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class AppUtils {

    /**
     * Opened as the first intent of every pinned shortcut, so the main screen sits beneath the
     * shortcut's own target in the back stack.
     */
    public static final String LANLALIO_APP_DEEPLINK_MAIN = "lanlalio-app://main";

    /**
     * Six seconds, in milliseconds.
     */
    public static int SNACKBAR_BASKET_DURATION = 6 * 1000;

    /**
     * Seven avatar color resources; getColorIndex maps any id into 0..6 for this array.
     */
    public static int[] AVATAR_COLORS = new int[] {
            R.color.key_avatar_backgroundRed,
            R.color.key_avatar_backgroundOrange,
            R.color.key_avatar_backgroundViolet,
            R.color.key_avatar_backgroundGreen,
            R.color.key_avatar_backgroundCyan,
            R.color.key_avatar_backgroundBlue,
            R.color.key_avatar_backgroundPink,
    };

    /**
     * Twelve gradient drawables, indexed by getGradientIndex.
     */
    public static int[] GRADIENT_BACKGROUNDS = new int[] {
            R.drawable.background_gradient_1, R.drawable.background_gradient_2,
            R.drawable.background_gradient_3, R.drawable.background_gradient_4,
            R.drawable.background_gradient_5, R.drawable.background_gradient_6,
            R.drawable.background_gradient_7, R.drawable.background_gradient_8,
            R.drawable.background_gradient_9, R.drawable.background_gradient_10,
            R.drawable.background_gradient_11, R.drawable.background_gradient_12
    };

    /**
     * Fourteen abstract drawables, indexed by getAbstractIndex.
     */
    public static int[] ABSTRACT_BACKGROUNDS = new int[] {
            R.drawable.background_abstract_1, R.drawable.background_abstract_2,
            R.drawable.background_abstract_3, R.drawable.background_abstract_4,
            R.drawable.background_abstract_5, R.drawable.background_abstract_6,
            R.drawable.background_abstract_7, R.drawable.background_abstract_8,
            R.drawable.background_abstract_9, R.drawable.background_abstract_10,
            R.drawable.background_abstract_11, R.drawable.background_abstract_12,
            R.drawable.background_abstract_13, R.drawable.background_abstract_14,
    };

    /**
     * Default logout (type 0) also deletes the active user's stored records.
     */
    public static void appLogout(@NonNull Context context) {
        appLogout(context, 0);
    }

    /**
     * Every type clears temp user data, basket, RRIC and counter data and marks the app
     * unauthorized. Type 0 then deletes the active user's verification, OAuth and user records,
     * type 2 deactivates all users, type 3 exits the process without showing the splash, and any
     * other value (such as 1) only does the common clearing before the restart.
     */
    public static void appLogout(@NonNull Context context, int logoutType) {
        // A Realm file error is reported to Crashlytics and swallowed, so logout still reaches the
        // authorization flag and the navigation below.
        try {
            UserHolder.deleteTemp();
            BasketHolder.delete();
            RRICHolder.delete();
            CounterHolder.delete();
        } catch (RealmFileException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        ((LanlalioApplication) context.getApplicationContext()).getAppViewModel().setAuthorized(false);

        if (logoutType == 0) {
            // With no active user, nothing user-specific is deleted.
            User user = UserHolder.getActive();
            if (user != null) {
                String userName = user.getUserName();
                // All three removals are keyed by the same user name.
                LocalVerificationHolder.delete(userName);
                OAuthHolder.delete(userName);
                UserHolder.delete(userName);
            }
        }
        if (logoutType == 2) {
            UserHolder.deactivateAll();
        }
        // Exit happens after the authorization flag is cleared, so no splash is started for type
        // 3.
        if (logoutType == 3)
            System.exit(0);
        else {
            // The splash intent clears the existing task, so the user cannot navigate back into
            // signed-in screens; the fade transition is applied only when the caller is a
            // BaseActivity.
            context.startActivity(AppUtils.getSplashActivityIntent(context));
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).overridePendingTransition(R.anim.opacity_in, R.anim.opacity_out);
            }
        }
    }

    /**
     * NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK together with CLEAR_TOP
     * removes every activity already on the task.
     */
    @NonNull
    public static Intent getSplashActivityIntent(@NonNull Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Silently does nothing for an empty or null message or for any context that is not an
     * Activity, including an application context or null. The toast is posted with runOnUiThread,
     * so it may be called from background threads.
     */
    public static void showToast(@Nullable final Context context, @Nullable final String message) {
        if (TextUtils.isEmpty(message) || !(context instanceof Activity)) {
            return;
        }
        ((Activity) context).runOnUiThread(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }

    /**
     * Same as above for a string resource id; no emptiness check is possible here.
     */
    public static void showToast(@Nullable final Context context, @StringRes final int message) {
        if (!(context instanceof Activity)) {
            return;
        }
        ((Activity) context).runOnUiThread(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }

    /**
     * Visibility is set on the parent of the text view, so a label beside it appears or hides with
     * it; an empty string still counts as text and stays visible.
     */
    public static void setDetailInfo(@NonNull TextView textView, String text) {
        if (text != null) {
            textView.setText(text);
            ViewUtils.setParentVisible(textView, View.VISIBLE);
        } else {
            ViewUtils.setParentVisible(textView, View.GONE);
        }
    }

    /**
     * Flags are stored per id in "showcase_internal" preferences; for example, id 3 reads the key
     * "hasShot3", which defaults to false.
     */
    public static boolean showCaseHasShot(@NonNull Context context, int shotId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("showcase_internal", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("hasShot" + shotId, false);
    }

    /**
     * apply() writes asynchronously, but the in-memory value is updated at once, so an immediate
     * showCaseHasShot call already sees true.
     */
    public static void storeShot(@NonNull Context context, int shotId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("showcase_internal", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("hasShot" + shotId, true).apply();
    }

    /**
     * Shows a hint once per id: the flag is stored right after showFor returns, whether or not the
     * user interacts with the hint.
     */
    public static void showCase(@NonNull Activity context, TapTarget tapTarget, int showCaseId) {
        if (!showCaseHasShot(context, showCaseId)) {
            TapTargetView.showFor(context, tapTarget);
            storeShot(context, showCaseId);
        }
    }

    /**
     * Always shows the hint and records nothing.
     */
    public static void showCase(@NonNull Activity context, TapTarget tapTarget) {
        TapTargetView.showFor(context, tapTarget);
    }

    /**
     * On API 26 and up a pin request goes through ShortcutManager; below that, a legacy launcher
     * broadcast is sent, which uses only the short label.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void createShortcut(@NonNull Context context, @NonNull Intent intent, @NonNull Bitmap bitmap, @NonNull String shortLabel, @NonNull String longLabel, @NonNull String id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createShortcutO(context, intent, bitmap, shortLabel, longLabel, id);
        } else {
            createShortcutBelowO(context, intent, bitmap, shortLabel);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createShortcutO(@NonNull Context context, @NonNull Intent intent, @NonNull Bitmap bitmap, @NonNull String shortLabel, @NonNull String longLabel, @NonNull String id) {
        // getSystemService may return null, in which case nothing happens and no message is shown.
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if (shortcutManager != null) {
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // The launcher starts the intents in order; the last one, the caller's intent, is
                // what the user sees, with the main deep link behind it.
                Intent openMainIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(LANLALIO_APP_DEEPLINK_MAIN));
                openMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                openMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                ShortcutInfo pinShortcutInfo = ApiModelHelper
                        .createShortcutInfoBuilder(context, id)
                        .setShortLabel(shortLabel)
                        .setLongLabel(longLabel)
                        .setIcon(Icon.createWithBitmap(bitmap))
                        .setIntents(new Intent[]{openMainIntent, intent}).build();

                // Request code 10 with an immutable PendingIntent wraps the result intent, which
                // the system broadcasts once the user accepts the pin.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(
                        context, 10, shortcutManager.createShortcutResultIntent(pinShortcutInfo), PendingIntent.FLAG_IMMUTABLE);
                shortcutManager.requestPinShortcut(pinShortcutInfo, pendingIntent.getIntentSender());
            } else {
                // Shown with a fixed English text instead of a string resource.
                showToast(context, "Pinned shortcuts are not supported!");
            }
        }
    }

    /**
     * Sends the launcher broadcast and always shows a confirmation toast; the broadcast gives no
     * feedback on whether any launcher installed the shortcut.
     */
    private static void createShortcutBelowO(@NonNull Context context, @NonNull Intent intent, @NonNull Bitmap bitmap, @NonNull String name) {
        Intent installShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        // DrawableUtils converts the bitmap into the icon extra expected by the broadcast.
        installShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, DrawableUtils.createIcon(bitmap, context));
        context.sendBroadcast(installShortcutIntent);
        showToast(context, String.format(context.getString(R.string.shortcut_created), name));
    }

    /**
     * Uses "%" as the density placeholder and "$" as the extension placeholder.
     */
    @Nullable
    public static String getIconPath(@NonNull Context context, @Nullable String path) {
        return getIconPath(context, path, "%", "$");
    }

    @Nullable
    public static String getIconPath(@NonNull Context context, @Nullable String path, @NonNull String replacement, @NonNull String original) {
        // Returns null for an empty path or when no density string is available. Example: path
        // "icons/%/pay.$" with density "xhdpi" becomes "icons/xhdpi/pay.png", prefixed with the
        // value of ServerUrl.of; replace() substitutes every occurrence, not just the first.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String density = DimensionUtils.getDensityString(context);
        if (TextUtils.isEmpty(density)) {
            return null;
        }
        return ServerUrl.of("https://online.bank.example/") + path.replace(replacement, density).replace(original, "png");
    }

    /**
     * Ids already in 0..6 map to themselves; others are reduced modulo 7 and made non-negative.
     * Example: 9 gives 2, and -9 gives -2 and then 2.
     */
    public static int getColorIndex(int sourceId) {
        int maxCount = AVATAR_COLORS.length;
        if (sourceId >= 0 && sourceId < maxCount) {
            return sourceId;
        }
        int index = sourceId % AppUtils.AVATAR_COLORS.length;
        return Math.abs(index);
    }

    /**
     * Same mapping onto 0..11 with a long id: 25 gives 1, -13 gives -1 and then 1. The cast to int
     * is lossless because the result is always below 12.
     */
    public static int getGradientIndex(long sourceId) {
        long maxCount = GRADIENT_BACKGROUNDS.length;
        if (sourceId >= 0 && sourceId < maxCount) {
            return (int) sourceId;
        }
        return (int) Math.abs(sourceId % maxCount);
    }

    /**
     * Same mapping onto 0..13: 30 gives 2, -15 gives -1 and then 1.
     */
    public static int getAbstractIndex(long sourceId) {
        long maxCount = ABSTRACT_BACKGROUNDS.length;
        if (sourceId >= 0 && sourceId < maxCount) {
            return (int) sourceId;
        }
        return (int) Math.abs(sourceId % maxCount);
    }

    /**
     * Returns a drawable resource id, not an index.
     */
    public static int getAbstractBackground(long sourceId) {
        return ABSTRACT_BACKGROUNDS[getAbstractIndex(sourceId)];
    }

    public static int getGradientBackground(long sourceId) {
        return GRADIENT_BACKGROUNDS[getGradientIndex(sourceId)];
    }

    public static int getColor(@NonNull Context context, @ColorRes int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * Empty image URIs fall back to the generic payment icon.
     */
    public static DisplayImageOptions getCacheImageOptions() {
        return getCacheImageOptions(R.drawable.ic_payment_other);
    }

    /**
     * Caches in memory and on disk, decodes to RGB_565 (2 bytes per pixel instead of 4, without
     * alpha), honors EXIF orientation and fades in over 100 ms. The default image is used only for
     * empty URIs, not for failed loads.
     */
    public static DisplayImageOptions getCacheImageOptions(@DrawableRes int defaultImage) {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(defaultImage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(100))
                .build();
    }

    /**
     * Must run once before ImageLoader is used. Downloads go through AuthenticatedImageDownloader;
     * threads run at priority 3 (5 minus 2); one cached size is kept per image in memory; disk
     * files are named by MD5, with a 50 MiB disk cap; LIFO order loads the most recently requested
     * images first.
     */
    public static void initImageLoader(@NonNull Context appContext) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(appContext)
                .imageDownloader(new AuthenticatedImageDownloader(appContext))
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO);

        ImageLoader.getInstance().init(builder.build());
    }

    /**
     * Reads the count as a string from default preferences. A missing, empty or non-numeric value
     * returns BuildConfig.LAST_OPERATIONS_DEFAULT; for example, "20" gives 20 and "abc" gives the
     * default.
     */
    public static Integer getOperationsLimit(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String str = preferences.getString("payments_last_operations_count_selector", null);
        if (TextUtils.isEmpty(str))
            return BuildConfig.LAST_OPERATIONS_DEFAULT;
        else {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException exception) {
                return BuildConfig.LAST_OPERATIONS_DEFAULT;
            }
        }
    }

    /**
     * Without a context, the resource cannot be resolved, so a built-in default text is used as
     * the fallback.
     */
    public static String getMessageFromStatus(@Nullable Context context, @Nullable Response<?> response, @StringRes int alternativeMessage) {
        String errorMessage = "Ошибка выполнения запроса";
        if (context != null) {
            errorMessage = context.getString(alternativeMessage);
        }
        return getMessageFromStatus(response, errorMessage);
    }

    /**
     * Parses the Retrofit error body; the try-with-resources closes it after reading. A null
     * response, a missing error body or any exception while reading returns the alternative
     * message.
     */
    public static String getMessageFromStatus(@Nullable Response<?> response, String alternativeMessage) {
        String errorMessage = alternativeMessage;
        if (response == null) {
            return errorMessage;
        }
        try {
            try (ResponseBody responseBody = response.errorBody()) {
                if (responseBody == null) {
                    return errorMessage;
                }
                return getMessageFromStatus(responseBody.charStream(), errorMessage);
            }
        } catch (Exception exception) {
            return alternativeMessage;
        }
    }

    /**
     * Same extraction for a raw OkHttp response, using its body instead of an error body.
     */
    public static String getMessageFromStatus(@Nullable okhttp3.Response response, String alternativeMessage) {
        String errorMessage = alternativeMessage;
        if (response == null || response.body() == null) {
            return errorMessage;
        }
        return getMessageFromStatus(response.body().charStream(), errorMessage);
    }

    /**
     * Deserializes the stream into Status with Gson and uses its error name when that is
     * non-empty. An empty body makes Gson return null, so getErrorName throws and the catch keeps
     * the alternative.
     */
    public static String getMessageFromStatus(@Nullable Reader charStream, String alternativeMessage) {
        String errorMessage = alternativeMessage;
        if (charStream == null) {
            return errorMessage;
        }
        try {
            Status status = new Gson().fromJson(charStream, Status.class);
            String message = status.getErrorName();
            if (!TextUtils.isEmpty(message)) {
                errorMessage = message;
            }
        } catch (Exception e) {
            // unparsable body: keep the alternative message
        }
        return errorMessage;
    }

    /**
     * Returns null for an empty name or one that matches no constant exactly; the match is
     * case-sensitive, so "active" does not match ACTIVE.
     */
    public static <T extends Enum<T>> T getEnumFromString(@NonNull Class<T> tClass, String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return Enum.valueOf(tClass, string);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Falls back to def whenever the lookup above returns null.
     */
    public static <T extends Enum<T>> T getEnumFromString(@NonNull Class<T> tClass, String string, T def) {
        Enum<T> value = getEnumFromString(tClass, string);
        return value != null ? (T) value : def;
    }

    /**
     * Parses the value's string form, so Integer 5 gives 5L, but Double 5.0 turns into "5.0",
     * fails to parse and gives null.
     */
    @Nullable
    public static Long toLong(@Nullable Object value) {
        if (value == null)
            return null;
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException exception) {
            return null;
        }
    }

    /**
     * Out-of-range values fail as well: Long 3000000000 overflows int parsing and gives null.
     */
    @Nullable
    public static Integer toInt(@Nullable Object value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException exception) {
            return null;
        }
    }

    /**
     * Accepts weak (class 2) biometrics. Any other status, such as no hardware or nothing
     * enrolled, returns false.
     */
    public static boolean isBiometryAvailable(@NonNull Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Id -1 marks an intent without a notification extra. After cancelling, the extra is removed,
     * so a later call with the same intent does nothing.
     */
    public static void clearNotification(@Nullable Context context, @NonNull Intent intent) {
        if (context == null) {
            return;
        }

        Integer notificationId = intent.getIntExtra("notification_id", -1);
        if (notificationId != -1) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
            intent.removeExtra("notification_id");
        }
    }

}
