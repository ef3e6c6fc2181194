/*
 * Entry screen that clears leftover temporary data and then forwards to the login or main screen.
 * onCreate deletes the temporary user and the payment holders; if the Realm file fails, it records
 * the error to Crashlytics and destroys and re-creates the store. getActivityClass then picks the
 * target. When the target is MainActivity, the app view model is marked authorized before it
 * starts. The launching intent's extras are passed on and the task is cleared.
 */
package com.lanlalio.app.a.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.LanlalioApplication;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.user.response.UserInfo;
import com.lanlalio.app.a.databinding.ActivitySplashBinding;
import com.lanlalio.app.a.util.RealmUtils;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;
import com.lanlalio.app.a.util.realm.holders.payment.CounterHolder;
import com.lanlalio.app.a.util.realm.holders.payment.RRICHolder;
import com.lanlalio.app.a.util.realm.holders.user.OAuthHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import io.realm.exceptions.RealmFileException;

public final class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    @Override
    protected boolean isAuthRequired() {
        // Returns false because this screen itself decides between login and main.
        return false;
    }

    @Override
    protected ActivitySplashBinding getBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            UserHolder.deleteTemp();
            BasketHolder.delete();
            CounterHolder.delete();
            RRICHolder.delete();
        } catch (RealmFileException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // Destroying and re-initializing the store lets the lookups in getActivityClass run
            // against a usable database.
            RealmUtils.destroy(this);
            RealmUtils.init(this);
        }

        Class<?> activity = getActivityClass();

        if (MainActivity.class.equals(activity)) {
            LanlalioApplication app = (LanlalioApplication) getApplicationContext();
            app.getAppViewModel().setAuthorized(true);
        }

        Intent intent = new Intent(this, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Extras from the launch intent are copied so the target screen receives whatever data the
        // app was opened with.
        intent.putExtras(getIntent());
        startActivity(intent);
        overridePendingTransition(R.anim.opacity_in, R.anim.opacity_out);
    }

    private Class<?> getActivityClass() {
        // Defaults to login. It switches to main only if an active user and an active OAuth entry
        // exist, userInfo is present, isFollowChangePassword is exactly FALSE (null or TRUE keeps
        // login) and the user has no lock.
        Class<?> activity = LoginActivity.class;
        User user = UserHolder.getActive();
        if (user != null) {
            UserInfo userInfo = user.getUserInfo();
            if (OAuthHolder.getActive() != null && userInfo != null
                    && Boolean.FALSE.equals(userInfo.isFollowChangePassword())
                    && !user.hasLock()) {
                activity = MainActivity.class;
            }
        }

        // A true isUserAuthenticated() forces MainActivity regardless of the checks above.
        return isUserAuthenticated() ? MainActivity.class : activity;
    }
}
