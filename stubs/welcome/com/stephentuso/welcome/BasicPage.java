/*
 * Stand-in for the stephentuso welcome-screen library (com.stephentuso.welcome), written for this
 * build: the library is not served here. The screen is an androidx ViewPager of the configured
 * pages with a dot indicator; WelcomeHelper shows it once per install.
 */
package com.stephentuso.welcome;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/** A picture, a header (header typeface) and a body text. */
public class BasicPage extends WelcomePage {

    private final int drawableRes;
    private final String title;
    private final String description;

    public BasicPage(@DrawableRes int drawableRes, String title, String description) {
        this.drawableRes = drawableRes;
        this.title = title;
        this.description = description;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @NonNull
    @Override
    protected View createView(@NonNull Context context, @NonNull WelcomeConfiguration configuration) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(32 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(pad, pad, pad, pad);

        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setAdjustViewBounds(true);
        if (drawableRes != 0) {
            image.setImageResource(drawableRes);
        }
        layout.addView(image, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView header = new TextView(context);
        header.setText(title);
        header.setTextColor(Color.WHITE);
        header.setGravity(Gravity.CENTER);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        header.setTypeface(configuration.getHeaderTypeface());
        LinearLayout.LayoutParams hp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hp.topMargin = pad;
        layout.addView(header, hp);

        TextView body = new TextView(context);
        body.setText(description);
        body.setTextColor(0xDDFFFFFF);
        body.setGravity(Gravity.CENTER);
        body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bp.topMargin = Math.round(12 * density);
        bp.bottomMargin = pad;
        layout.addView(body, bp);
        return layout;
    }
}
