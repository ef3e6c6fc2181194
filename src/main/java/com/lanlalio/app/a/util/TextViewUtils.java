/*
 * Shows trimmed text in a TextView, or clears and hides the view when the text is null or empty.
 */
package com.lanlalio.app.a.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

public class TextViewUtils {

    TextViewUtils() {
        throw new RuntimeException("Stub!");
    }

    public static void setTextOrHide(TextView view, @StringRes int stringId) {
        setTextOrHide(view, view.getContext().getResources().getText(stringId));
    }

    public static void setTextOrHide(TextView view, CharSequence text) {
        // Whitespace-only text is not empty here, so the view stays visible showing an empty
        // trimmed string.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text.toString().trim());
            view.setVisibility(View.VISIBLE);
        } else {
            view.setText(null);
            view.setVisibility(View.GONE);
        }
    }
}
