/*
 * Base class for login-flow fragments that finish authentication, either by starting the main
 * activity in a fresh task or by navigating to a lock-setup destination. offerLock reads a
 * per-user preference flag and, unless the user already declined, asks whether to enable an app
 * lock. Declining writes false under that key through navigateToMain(true), so later offers skip
 * the dialog and go straight to the main screen. getAuthIntent builds the launch intent, carries
 * over the current intent's extras and, for the main activity, marks the app view model as
 * authorized.
 */
package com.lanlalio.app.a.fragment.activity.login;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBinding;

import com.lanlalio.app.a.LanlalioApplication;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

public abstract class AuthFragment<A extends ViewBinding> extends BaseFragment<A> {

    protected Intent getAuthIntent() {
        return getAuthIntent(MainActivity.class);
    }

    /**
     * Create the launch intent for the given activity and transfer extras from the current intent
     *
     * @param clazz Activity to launch
     * @return Intent for launching the given activity
     */
    protected Intent getAuthIntent(@NonNull Class<?> clazz) {
        // The authorized flag is set while the intent is built, so calling this for MainActivity
        // changes app state even if the intent is never started.
        if (MainActivity.class.equals(clazz)) {
            ((LanlalioApplication) activity.getApplicationContext()).getAppViewModel().setAuthorized(true);
        }

        Intent origin = activity.getIntent(),
                intent = new Intent(activity, clazz);

        // NEW_TASK with CLEAR_TASK discards the existing task, so pressing Back in the launched
        // activity cannot return to the login screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Copies every extra of the intent that started the current activity, such as the
        // "fragment" extra read by ExchangeRateFragment, into the new intent.
        intent.putExtras(origin);

        return intent;
    }

    /**
     * The key joins the active user's name with a fixed suffix: user "user1" gives
     * "user1_offer_setup_lock". With no active user it is null, and callers then neither read nor
     * write the preference.
     */
    private String getLockOfferKey() {
        User active = UserHolder.getActive();
        return active != null ? String.format("%s_%s", active.getUserName(), "offer_setup_lock") : null;
    }

    protected void offerLock(@IdRes int targetLockScreen) {
        String key = getLockOfferKey();

        // lock offer already declined
        if (!TextUtils.isEmpty(key) && !PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(key, true)) {
            navigateToMain();
            return;
        }

        // The positive button navigates through the caller's action id. The negative button stores
        // the declined flag and then opens the main screen.
        new AlertDialog.Builder(activity)
                .setIcon(R.drawable.ic_baseline_security)
                .setTitle("Настройка безопасности")
                .setMessage("Хотите включить блокировку мобильного банка? Таким образом Вы оградите свои финансы от посторонних глаз\n\nТак же Вы можете настроить блокировку самостоятельно в настройках приложения")
                .setPositiveButton("ХОЧУ", (d, b) -> navigateToLockScreen(targetLockScreen))
                .setNegativeButton("НЕ СЕЙЧАС", (d, b) -> navigateToMain(true))
                .create()
                .show();
    }

    protected void navigateToMain() {
        navigateToMain(false);
    }

    protected void navigateToMain(boolean updateOffer) {
        if (updateOffer) {
            String key = getLockOfferKey();
            if (!TextUtils.isEmpty(key))
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(key, false).apply();
        }

        // Fragment.startActivity throws when the fragment is not attached, so a late dialog click
        // after detach does nothing.
        if (isAdded())
            startActivity(getAuthIntent());
    }

    protected void navigateToLockScreen(@IdRes int action) {
        NavHostFragment.findNavController(this).navigate(action);
    }

    protected void navigateToLockScreenInclusive() {
        NavHostFragment.findNavController(AuthFragment.this).navigate(R.id.action_navigation_to_lockFragmentInclusive);
    }

    protected void navigateToHomeScreenInclusive() {
        NavHostFragment.findNavController(AuthFragment.this).navigate(R.id.action_navigation_to_homeInclusive);
    }
}
