/*
 * Static factories for the two navigation actions of the security options screen; each wraps an
 * action id in ActionOnlyNavDirections with no arguments, and the private constructor keeps the
 * class from being instantiated.
 */
package com.lanlalio.app.a.fragment.activity.security;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanlalio.app.a.R;

public class SecurityOptionsFragmentDirections {
  private SecurityOptionsFragmentDirections() {
  }

  @androidx.annotation.NonNull
  public static NavDirections actionSecurityOptionsFragmentToChangePasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_securityOptionsFragment_to_changePasswordFragment);
  }

  @androidx.annotation.NonNull
  public static NavDirections actionSecurityOptionsFragmentToLoggedDevicesFragment() {
    return new ActionOnlyNavDirections(R.id.action_securityOptionsFragment_to_loggedDevicesFragment);
  }
}
