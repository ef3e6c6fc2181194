package com.lanlalio.app.a;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.RealmUtils;

/**
 * The application: opens the local store, sets up the image loader and applies the chosen theme
 * before any screen starts.
 */
public class LanlalioApplication extends Application {

    /** Key of the theme setting (element/ui/preference/theme/ThemePreference), a night mode int. */
    public static final String PREF_THEME = "theme";

    public static String PACKAGE_NAME;

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private final AppViewModel appViewModel = new AppViewModel();

    public static Context getAppContext() {
        return appContext;
    }

    public AppViewModel getAppViewModel() {
        return appViewModel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        PACKAGE_NAME = getPackageName();

        RealmUtils.init(this);
        AppUtils.initImageLoader(this);

        String nightMode = PreferenceManager.getDefaultSharedPreferences(this).getString(PREF_THEME, "-1");
        try {
            AppCompatDelegate.setDefaultNightMode(Integer.parseInt(nightMode));
        } catch (NumberFormatException ignored) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }
}
