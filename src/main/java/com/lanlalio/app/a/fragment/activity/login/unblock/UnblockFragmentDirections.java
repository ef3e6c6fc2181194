/*
 * Builds the navigation actions that lead out of the unblock screen. Two actions carry no
 * arguments: one to the lock destination, and the two inclusive actions, which delegate to
 * LoginNavigationDirections and return whatever that class builds. The typed action to the
 * first-login destination carries an old password and a user login. It keeps them in a map,
 * null-checks each one as it is set, and copies them into a fresh Bundle whenever getArguments is
 * called. Both constructors are private, so instances come only from the static factory methods.
 */
package com.lanlalio.app.a.fragment.activity.login.unblock;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanlalio.app.a.LoginNavigationDirections;
import com.lanlalio.app.a.R;

import java.util.HashMap;

public class UnblockFragmentDirections {
  /**
   * The private constructor means nothing creates instances; the class only holds static
   * factories.
   */
  private UnblockFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionUnblockFragmentToLockDest() {
    // ActionOnlyNavDirections supplies an empty argument Bundle, so this action passes nothing to
    // the lock destination.
    return new ActionOnlyNavDirections(R.id.action_unblockFragment_to_lock_dest);
  }

  @NonNull
  public static ActionUnblockDestToFirstLoginDest actionUnblockDestToFirstLoginDest(
      @NonNull String passwordOld, @NonNull String userLogin) {
    // Both values are required, and a null for either makes the constructor throw
    // IllegalArgumentException before any navigation takes place.
    return new ActionUnblockDestToFirstLoginDest(passwordOld, userLogin);
  }

  @NonNull
  public static NavDirections actionNavigationToLockFragmentInclusive() {
    return LoginNavigationDirections.actionNavigationToLockFragmentInclusive();
  }

  @NonNull
  public static NavDirections actionNavigationToHomeInclusive() {
    return LoginNavigationDirections.actionNavigationToHomeInclusive();
  }

  public static class ActionUnblockDestToFirstLoginDest implements NavDirections {
    /**
     * A raw map keyed by argument name, and the same names serve as the Bundle keys in
     * getArguments.
     */
    private final HashMap arguments = new HashMap();

    private ActionUnblockDestToFirstLoginDest(@NonNull String passwordOld,
        @NonNull String userLogin) {
      // The @NonNull annotation does nothing at runtime, so each argument is checked by hand.
      if (passwordOld == null) {
        throw new IllegalArgumentException("Argument \"passwordOld\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("passwordOld", passwordOld);
      if (userLogin == null) {
        throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userLogin", userLogin);
    }

    @NonNull
    public ActionUnblockDestToFirstLoginDest setPasswordOld(@NonNull String passwordOld) {
      if (passwordOld == null) {
        throw new IllegalArgumentException("Argument \"passwordOld\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("passwordOld", passwordOld);
      return this;
    }

    @NonNull
    public ActionUnblockDestToFirstLoginDest setUserLogin(@NonNull String userLogin) {
      if (userLogin == null) {
        throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userLogin", userLogin);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each call builds a new Bundle from the current map, so a value set after one call shows up
      // in the next. Both keys are always present once the constructor has run, which means the
      // containsKey guards always pass.
      Bundle __result = new Bundle();
      if (arguments.containsKey("passwordOld")) {
        String passwordOld = (String) arguments.get("passwordOld");
        __result.putString("passwordOld", passwordOld);
      }
      if (arguments.containsKey("userLogin")) {
        String userLogin = (String) arguments.get("userLogin");
        __result.putString("userLogin", userLogin);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_unblock_dest_to_first_login_dest;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPasswordOld() {
      // The cast back from the raw map never yields null, because every put is null-checked first.
      return (String) arguments.get("passwordOld");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserLogin() {
      return (String) arguments.get("userLogin");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionUnblockDestToFirstLoginDest that = (ActionUnblockDestToFirstLoginDest) object;
      // Compares key presence first, then the values, then the action ID, which matches the fields
      // that hashCode mixes.
      if (arguments.containsKey("passwordOld") != that.arguments.containsKey("passwordOld")) {
        return false;
      }
      if (getPasswordOld() != null ? !getPasswordOld().equals(that.getPasswordOld()) : that.getPasswordOld() != null) {
        return false;
      }
      if (arguments.containsKey("userLogin") != that.arguments.containsKey("userLogin")) {
        return false;
      }
      if (getUserLogin() != null ? !getUserLogin().equals(that.getUserLogin()) : that.getUserLogin() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Builds the standard 31-multiplier chain: ((31 + h(passwordOld)) * 31 + h(userLogin)) * 31
      // + actionId.
      result = 31 * result + (getPasswordOld() != null ? getPasswordOld().hashCode() : 0);
      result = 31 * result + (getUserLogin() != null ? getUserLogin().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action ID followed by both argument values.
      return "ActionUnblockDestToFirstLoginDest(actionId=" + getActionId() + "){"
          + "passwordOld=" + getPasswordOld()
          + ", userLogin=" + getUserLogin()
          + "}";
    }
  }
}
