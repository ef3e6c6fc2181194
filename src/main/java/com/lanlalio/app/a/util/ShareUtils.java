/*
 * Sends a text either to the system clipboard or to an Android share chooser; for null or empty
 * text both paths show the same long error toast through the private helper and do nothing else.
 */
package com.lanlalio.app.a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanlalio.app.a.util.analytics.PBAnalytics;
import com.lanlalio.app.a.util.analytics.answers.ShareEvent;

public class ShareUtils {

    /**
     * Throws on every call, so the class is used only through its static methods.
     */
    ShareUtils() {
        throw new RuntimeException("Stub!");
    }

    private static void showErrorOnEmpty(Context c){
        Toast.makeText(c, "Невозможно выполнить данное действие с пустыми данными", Toast.LENGTH_LONG).show();
    }

    /**
     * If the clipboard service cannot be obtained, nothing is copied and no success toast appears.
     */
    public static void copy(final Context context, String message, int successMessage){
        if (TextUtils.isEmpty(message)) {
            showErrorOnEmpty(context);
        } else {
            ClipboardManager service = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (service != null) {
                service.setPrimaryClip(ClipData.newPlainText("", message));
                AppUtils.showToast(context, successMessage);
            }
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent wrapped in a chooser titled by the hint string
     * resource; the share event is logged only after startActivity returns, so a failed launch is
     * not logged.
     */
    public static void share(final Context context, String message, int hint, ShareEvent event){
        if (TextUtils.isEmpty(message)) {
            showErrorOnEmpty(context);
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            sendIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(sendIntent, context.getString(hint)));
            PBAnalytics.getInstance(context).logShare(event);
        }
    }
}
