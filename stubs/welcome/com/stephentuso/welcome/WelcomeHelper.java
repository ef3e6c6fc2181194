/*
 * Stand-in for the stephentuso welcome-screen library (com.stephentuso.welcome), written for this
 * build: the library is not served here. The screen is an androidx ViewPager of the configured
 * pages with a dot indicator; WelcomeHelper shows it once per install.
 */
package com.stephentuso.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Starts a welcome screen the first time {@link #show(Bundle)} is called in this install; the flag
 * is kept in SharedPreferences ("com.stephentuso.welcome", key "shown_" + the screen's class name).
 */
public class WelcomeHelper {

    static final String PREFS = "com.stephentuso.welcome";

    private final Activity activity;
    private final Class<? extends WelcomeActivity> welcomeActivityClass;

    public WelcomeHelper(Activity activity, Class<? extends WelcomeActivity> welcomeActivityClass) {
        this.activity = activity;
        this.welcomeActivityClass = welcomeActivityClass;
    }

    /**
     * Starts the welcome screen unless it was already shown in this install, or the calling
     * activity is being recreated (non-null saved state).
     *
     * @return whether the screen was started
     */
    public boolean show(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null || wasShown()) {
            return false;
        }
        prefs().edit().putBoolean(key(), true).apply();
        activity.startActivity(new Intent(activity, welcomeActivityClass));
        return true;
    }

    /** Whether the welcome screen was already started in this install. */
    public boolean wasShown() {
        return prefs().getBoolean(key(), false);
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String key() {
        return "shown_" + welcomeActivityClass.getName();
    }
}
