/*
 * Builds the navigation actions this screen can take. The lock and home routes are action-only
 * directions, while password change and unblock each have a class that carries arguments. Each of
 * those classes keeps its values in a map keyed by argument name and rejects null for required
 * arguments in both the constructor and the setters. getArguments copies each present key into a
 * Bundle under the same name for the destination to read back. The lock-inclusive and
 * home-inclusive factories delegate to LoginNavigationDirections, so those actions are defined at
 * graph level.
 */
package com.lanlalio.app.a.fragment.activity.login.password;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanlalio.app.a.LoginNavigationDirections;
import com.lanlalio.app.a.R;

import java.util.HashMap;

public class LoginPasswordFragmentDirections {
  /**
   * Private constructor, so only the static factories are used.
   */
  private LoginPasswordFragmentDirections() {
  }

  @NonNull
  public static ActionNavigationToChangePassword actionNavigationToChangePassword(
      @NonNull String passwordOld, @NonNull String userLogin) {
    return new ActionNavigationToChangePassword(passwordOld, userLogin);
  }

  /**
   * No arguments travel with this action, so its id alone defines it.
   */
  @NonNull
  public static NavDirections actionNavigationPasswordToLockFragment() {
    return new ActionOnlyNavDirections(R.id.action_navigation_password_to_lockFragment);
  }

  /**
   * password and login must be non-null, reason may be null, and the logAsAnonymous boolean is
   * stored boxed in the map.
   */
  @NonNull
  public static ActionPasswordDestToUnblockFragment actionPasswordDestToUnblockFragment(
      @NonNull String password, @NonNull String login, boolean logAsAnonymous,
      String reason) {
    return new ActionPasswordDestToUnblockFragment(password, login, logAsAnonymous, reason);
  }

  /**
   * Delegates to the graph-level directions instead of defining the action here.
   */
  @NonNull
  public static NavDirections actionNavigationToLockFragmentInclusive() {
    return LoginNavigationDirections.actionNavigationToLockFragmentInclusive();
  }

  @NonNull
  public static NavDirections actionNavigationToHomeInclusive() {
    return LoginNavigationDirections.actionNavigationToHomeInclusive();
  }

  /**
   * Carries the old password and login to the change-password destination. The constructor puts
   * both keys and the setters only replace them, so getArguments always holds both.
   */
  public static class ActionNavigationToChangePassword implements NavDirections {
    /**
     * Raw map keyed by argument name; the unchecked casts in the getters depend on each key being
     * filled only with its declared type by this class.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavigationToChangePassword(@NonNull String passwordOld,
        @NonNull String userLogin) {
      // @NonNull is not enforced at run time, so each required value is checked here; the first
      // null aborts construction with IllegalArgumentException.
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
    @SuppressWarnings("unchecked")
    public ActionNavigationToChangePassword setPasswordOld(@NonNull String passwordOld) {
      if (passwordOld == null) {
        throw new IllegalArgumentException("Argument \"passwordOld\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("passwordOld", passwordOld);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNavigationToChangePassword setUserLogin(@NonNull String userLogin) {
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
      // A new Bundle is built on every call, so a setter called afterwards does not change a
      // Bundle already handed out.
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
      return R.id.action_navigation_to_change_password;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPasswordOld() {
      // Cannot be null here, because both the constructor and the setter reject null.
      return (String) arguments.get("passwordOld");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserLogin() {
      return (String) arguments.get("userLogin");
    }

    /**
     * Objects are equal when they are the same class, agree on which keys are present and on each
     * value, and share an action id. Key presence is compared before values, so an absent key
     * differs from a key holding null.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavigationToChangePassword that = (ActionNavigationToChangePassword) object;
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
      // Folds with multiplier 31, starting at 1, and uses 0 for a null value. For example, both
      // strings null and action id 5 give 1, then 31, then 961, then 29791+5 = 29796.
      int result = 1;
      result = 31 * result + (getPasswordOld() != null ? getPasswordOld().hashCode() : 0);
      result = 31 * result + (getUserLogin() != null ? getUserLogin().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and each argument by value.
      return "ActionNavigationToChangePassword(actionId=" + getActionId() + "){"
          + "passwordOld=" + getPasswordOld()
          + ", userLogin=" + getUserLogin()
          + "}";
    }
  }

  /**
   * Carries the credentials, the logAsAnonymous flag and an optional reason to the unblock
   * destination; the constructor puts all four keys.
   */
  public static class ActionPasswordDestToUnblockFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPasswordDestToUnblockFragment(@NonNull String password,
        @NonNull String login, boolean logAsAnonymous, String reason) {
      if (password == null) {
        throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("password", password);
      if (login == null) {
        throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("login", login);
      // The flag is boxed into the map, and the getters unbox it; it is never null because the
      // constructor and setLogAsAnonymous always store a primitive.
      this.arguments.put("logAsAnonymous", logAsAnonymous);
      // reason is put even when null, so the key exists and getArguments writes a null string for
      // it.
      this.arguments.put("reason", reason);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPasswordDestToUnblockFragment setPassword(@NonNull String password) {
      if (password == null) {
        throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("password", password);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPasswordDestToUnblockFragment setLogin(@NonNull String login) {
      if (login == null) {
        throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("login", login);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPasswordDestToUnblockFragment setLogAsAnonymous(boolean logAsAnonymous) {
      this.arguments.put("logAsAnonymous", logAsAnonymous);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPasswordDestToUnblockFragment setReason(String reason) {
      // Accepts null, unlike the password and login setters.
      this.arguments.put("reason", reason);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("password")) {
        String password = (String) arguments.get("password");
        __result.putString("password", password);
      }
      if (arguments.containsKey("login")) {
        String login = (String) arguments.get("login");
        __result.putString("login", login);
      }
      if (arguments.containsKey("logAsAnonymous")) {
        // Unboxing cast; the key always holds a Boolean, written by the constructor or
        // setLogAsAnonymous.
        boolean logAsAnonymous = (boolean) arguments.get("logAsAnonymous");
        __result.putBoolean("logAsAnonymous", logAsAnonymous);
      }
      if (arguments.containsKey("reason")) {
        String reason = (String) arguments.get("reason");
        __result.putString("reason", reason);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_password_dest_to_unblockFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPassword() {
      return (String) arguments.get("password");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLogin() {
      return (String) arguments.get("login");
    }

    @SuppressWarnings("unchecked")
    public boolean getLogAsAnonymous() {
      // Unboxes the stored flag.
      return (boolean) arguments.get("logAsAnonymous");
    }

    @SuppressWarnings("unchecked")
    public String getReason() {
      return (String) arguments.get("reason");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPasswordDestToUnblockFragment that = (ActionPasswordDestToUnblockFragment) object;
      if (arguments.containsKey("password") != that.arguments.containsKey("password")) {
        return false;
      }
      if (getPassword() != null ? !getPassword().equals(that.getPassword()) : that.getPassword() != null) {
        return false;
      }
      if (arguments.containsKey("login") != that.arguments.containsKey("login")) {
        return false;
      }
      if (getLogin() != null ? !getLogin().equals(that.getLogin()) : that.getLogin() != null) {
        return false;
      }
      if (arguments.containsKey("logAsAnonymous") != that.arguments.containsKey("logAsAnonymous")) {
        return false;
      }
      if (getLogAsAnonymous() != that.getLogAsAnonymous()) {
        return false;
      }
      if (arguments.containsKey("reason") != that.arguments.containsKey("reason")) {
        return false;
      }
      if (getReason() != null ? !getReason().equals(that.getReason()) : that.getReason() != null) {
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
      // Same fold as the other class, with the flag adding 1 for true and 0 for false. For
      // example, null strings, flag true and action id 7 give 1, 31, 961, 29792, 923552, then
      // 28630112+7 = 28630119.
      result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
      result = 31 * result + (getLogin() != null ? getLogin().hashCode() : 0);
      result = 31 * result + (getLogAsAnonymous() ? 1 : 0);
      result = 31 * result + (getReason() != null ? getReason().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPasswordDestToUnblockFragment(actionId=" + getActionId() + "){"
          + "password=" + getPassword()
          + ", login=" + getLogin()
          + ", logAsAnonymous=" + getLogAsAnonymous()
          + ", reason=" + getReason()
          + "}";
    }
  }
}
