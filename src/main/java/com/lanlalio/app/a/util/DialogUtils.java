/*
 * Helpers for Android dialogs. One dismisses a progress dialog without raising errors. Another
 * shows a yes/cancel confirmation that runs the given listener only on yes. Two others create
 * AlertDialog builders only while the host fragment or activity can still show one. The
 * confirmation overloads resolve string ids to text and all end in the four-argument String form.
 */
package com.lanlalio.app.a.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanlalio.app.a.R;

public class DialogUtils {

    /* constructor */

    DialogUtils() { throw new RuntimeException("Stub!"); }

    /* public */

    public static void dismissDialog(ProgressDialog progressDialog) {
        if (progressDialog == null)
            return;

        // A dialog that is not showing is left alone, and any exception thrown by dismiss is
        // swallowed.
        if (!progressDialog.isShowing())
            return;

        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {

        }
    }

    public static void showConfirmationDialog(Context context, int messageId, DialogInterface.OnClickListener onClickListener) {
        // The id forms call getString on the context, so a null context throws here.
        showConfirmationDialog(context, context.getString(messageId), onClickListener);
    }

    public static void showConfirmationDialog(Context context, int titleId, int messageId, DialogInterface.OnClickListener onClickListener) {
        showConfirmationDialog(context, context.getString(titleId), context.getString(messageId), onClickListener);
    }

    public static void showConfirmationDialog(Context context, String message, DialogInterface.OnClickListener onClickListener) {
        showConfirmationDialog(context, null, message, onClickListener);
    }

    public static void showConfirmationDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickListener) {
        // The cast happens outside the try, so a Context that is not an Activity throws
        // ClassCastException to the caller.
        Activity activity = (Activity) context;
        if (!activity.isFinishing()) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                // A null or empty title leaves the dialog without a title bar text.
                if (!TextUtils.isEmpty(title))
                    builder.setTitle(title);

                // Cancel has no listener and only closes the dialog; onClickListener runs only
                // when yes is pressed.
                builder.setMessage(message)
                        .setPositiveButton(R.string.action_yes, onClickListener)
                        .setNegativeButton(R.string.action_cancel, null);

                // Exceptions from building or showing are swallowed, so the caller cannot tell
                // whether the dialog appeared.
                builder.show();
            } catch (Exception ignored) {

            }
        }
    }

    /* get alert dialog builder */

    public static AlertDialog.Builder getAlertDialogBuilder(Fragment fragment) {
        // Returns null for a missing or detached fragment, so callers must check the result before
        // use.
        if (fragment != null && fragment.isAdded()) {
            return new AlertDialog.Builder(fragment.requireContext());
        }

        return null;
    }

    public static AlertDialog.Builder getAlertDialogBuilder(AppCompatActivity activity) {
        // A null or finishing activity likewise gives null instead of a builder.
        if (activity != null && !activity.isFinishing()) {
            return new AlertDialog.Builder(activity);
        }

        return null;
    }
}
