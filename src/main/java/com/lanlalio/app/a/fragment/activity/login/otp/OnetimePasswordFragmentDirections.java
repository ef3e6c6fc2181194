/*
 * Provides this fragment's two navigation actions by delegating to the shared
 * LoginNavigationDirections; the private constructor keeps the class static-only.
 */
package com.lanlalio.app.a.fragment.activity.login.otp;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanlalio.app.a.LoginNavigationDirections;

public class OnetimePasswordFragmentDirections {
  private OnetimePasswordFragmentDirections() {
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
