package com.lanlalio.app.a;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * The global actions of the login graph: to the lock screen and to the password screen, each
 * clearing the graph's back stack.
 */
public class LoginNavigationDirections {
  private LoginNavigationDirections() {
  }

  @NonNull
  public static NavDirections actionNavigationToLockFragmentInclusive() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_lockFragmentInclusive);
  }

  @NonNull
  public static NavDirections actionNavigationToHomeInclusive() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_homeInclusive);
  }
}
