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

/** A large picture with a title under it (title typeface). */
public class TitlePage extends WelcomePage {

    private final int drawableRes;
    private final String title;

    public TitlePage(@DrawableRes int drawableRes, String title) {
        this.drawableRes = drawableRes;
        this.title = title;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getTitle() {
        return title;
    }

    @NonNull
    @Override
    protected View createView(@NonNull Context context, @NonNull WelcomeConfiguration configuration) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(32 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);

        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setAdjustViewBounds(true);
        if (drawableRes != 0) {
            image.setImageResource(drawableRes);
        }
        layout.addView(image, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        text.setTypeface(configuration.getTitleTypeface());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        lp.bottomMargin = pad;
        layout.addView(text, lp);
        return layout;
    }
}
