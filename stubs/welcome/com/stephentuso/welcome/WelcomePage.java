/*
 * Stand-in for the stephentuso welcome-screen library (com.stephentuso.welcome), written for this
 * build: the library is not served here. The screen is an androidx ViewPager of the configured
 * pages with a dot indicator; WelcomeHelper shows it once per install.
 */
package com.stephentuso.welcome;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/** One page of the welcome screen. */
public abstract class WelcomePage {

    /** Builds the page's view; text is drawn light on the screen's background colour. */
    @NonNull
    protected abstract View createView(@NonNull Context context, @NonNull WelcomeConfiguration configuration);
}
