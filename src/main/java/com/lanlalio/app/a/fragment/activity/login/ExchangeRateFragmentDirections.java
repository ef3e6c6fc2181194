/*
 * Static factories for the login graph's lock-screen and home actions, both delegating to
 * LoginNavigationDirections. The private constructor keeps the class from being instantiated.
 */
package com.lanlalio.app.a.fragment.activity.login;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanlalio.app.a.LoginNavigationDirections;

public class ExchangeRateFragmentDirections {
  private ExchangeRateFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigationToLockFragmentInclusive() {
    return LoginNavigationDirections.actionNavigationToLockFragmentInclusive();
  }

  @NonNull
  public static NavDirections actionNavigationToHomeInclusive() {
    return LoginNavigationDirections.actionNavigationToHomeInclusive();
  }

}
