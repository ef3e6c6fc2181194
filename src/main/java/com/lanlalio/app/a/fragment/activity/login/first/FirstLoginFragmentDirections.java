/*
 * Provides the navigation actions leaving the first-login screen. The lock-screen action uses the
 * same id FirstLoginFragment passes to offerLock and carries no arguments. The other two actions
 * are delegated to LoginNavigationDirections.
 */
package com.lanlalio.app.a.fragment.activity.login.first;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanlalio.app.a.LoginNavigationDirections;
import com.lanlalio.app.a.R;

public class FirstLoginFragmentDirections {
    private FirstLoginFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionNavigationFirstLoginToLockFragment() {
        return new ActionOnlyNavDirections(R.id.action_navigation_first_login_to_lock_fragment);
    }

    public static NavDirections actionNavigationToLockFragmentInclusive() {
        return LoginNavigationDirections.actionNavigationToLockFragmentInclusive();
    }

    public static NavDirections actionNavigationToHomeInclusive() {
        return LoginNavigationDirections.actionNavigationToHomeInclusive();
    }
}
