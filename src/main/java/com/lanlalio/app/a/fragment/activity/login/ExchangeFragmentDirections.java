/*
 * Navigation directions for this fragment, each forwarding to the shared LoginNavigationDirections
 * action of the same name; the private constructor keeps the class static-only.
 */
package com.lanlalio.app.a.fragment.activity.login;

import androidx.navigation.NavDirections;

import com.lanlalio.app.a.LoginNavigationDirections;

public class ExchangeFragmentDirections {
  private ExchangeFragmentDirections() {
  }

  public static NavDirections actionNavigationToLockFragmentInclusive() {
    return LoginNavigationDirections.actionNavigationToLockFragmentInclusive();
  }

  public static NavDirections actionNavigationToHomeInclusive() {
    return LoginNavigationDirections.actionNavigationToHomeInclusive();
  }
}
