/*
 * Checks runtime permissions and shows a non-cancelable rationale dialog that either opens the
 * app's system settings page or asks again through an ActivityResultLauncher. Overloads exist for
 * one permission and for an array; each string-resource variant resolves its title and message and
 * delegates to the matching String variant. The "ask again" button relaunches the request only
 * while the system still reports that a rationale should be shown.
 */
package com.lanlalio.app.a.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.lanlalio.app.a.LanlalioApplication;
import com.lanlalio.app.a.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Instantiation always throws; every member is static.
     */
    PermissionUtils() {
        throw new RuntimeException("Stub!");
    }

    public static boolean checkIsPermissionGranted(@NonNull Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Every permission must be granted; an empty array returns true.
     */
    public static boolean checkIsPermissionsGranted(@NonNull Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public static void requestPermissionsRationale(@NonNull final Activity context,
                                                   @Nullable final ActivityResultLauncher<String> launcher,
                                                   @NonNull final String permission,
                                                   @StringRes int title, @StringRes int message) {
        requestPermissionsRationale(context, launcher, permission, context.getString(title), context.getString(message));
    }

    /**
     * No dialog is shown for a finishing activity, since the dialog could not attach to its
     * window.
     */
    public static void requestPermissionsRationale(@NonNull final Activity context,
                                                   @Nullable final ActivityResultLauncher<String> launcher,
                                                   @NonNull final String permission,
                                                   @NonNull String title, @NonNull String message) {
        if (context != null && !context.isFinishing()) {
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(R.string.action_settings, (DialogInterface dialog, int id) -> {
                        // Opens this app's details page in system settings, where the user can
                        // grant the permission by hand.
                        dialog.cancel();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", LanlalioApplication.PACKAGE_NAME, null));
                        context.startActivity(intent);
                    })
                    .setPositiveButton(R.string.action_understand, (dialog, which) -> {
                        dialog.cancel();
                        // When this returns false, nothing is launched, and the settings button
                        // remains the only way to grant the permission.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                            if (launcher != null) {
                                launcher.launch(permission);
                            }
                        }
                    }).show();
        }
    }

    /**
     * Keeps the input order and returns only the permissions for which the system suggests a
     * rationale.
     */
    public static List<String> getShouldShowRequestPermissionsRationale(@NonNull Activity context, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission))
                list.add(permission);
        }
        return list;
    }

    /**
     * True when at least one permission needs a rationale.
     */
    public static boolean shouldShowRequestPermissionsRationale(@NonNull Activity context, String[] permissions) {
        return !getShouldShowRequestPermissionsRationale(context, permissions).isEmpty();
    }

    public static void requestPermissionsRationale(@NonNull final Activity context,
                                                   @Nullable final ActivityResultLauncher<String[]> launcher,
                                                   @NonNull final String[] permissions,
                                                   @StringRes int title, @StringRes int message) {
        requestPermissionsRationale(context, launcher, permissions, context.getString(title), context.getString(message));
    }

    public static void requestPermissionsRationale(@NonNull final Activity context,
                                                   @Nullable final ActivityResultLauncher<String[]> launcher,
                                                   @NonNull final String[] permissions,
                                                   @NonNull String title, @NonNull String message) {
        if (context != null && !context.isFinishing()) {
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(R.string.action_settings, (DialogInterface dialog, int id) -> {
                        dialog.cancel();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", LanlalioApplication.PACKAGE_NAME, null));
                        context.startActivity(intent);
                    })
                    .setPositiveButton(R.string.action_understand, (dialog, which) -> {
                        dialog.cancel();
                        // The whole array is relaunched, including permissions already granted, as
                        // soon as any one of them still needs a rationale.
                        if (shouldShowRequestPermissionsRationale(context, permissions)) {
                            if (launcher != null) {
                                launcher.launch(permissions);
                            }
                        }
                    }).show();
        }
    }

}
