/*
 * Holds the unblock screen's four navigation arguments (password, login, logAsAnonymous and
 * reason) in one map and converts them to and from a Bundle or a SavedStateHandle. Both readers
 * need all four keys and reject a null password or login, while reason may be null. The Builder
 * applies the same null rules when values are set in code. Getters cast the map values back, and
 * equals and hashCode compare all four values.
 */
package com.lanlalio.app.a.fragment.activity.login.unblock;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class UnblockFragmentArgs implements NavArgs {
  /**
   * Raw map holding String and Boolean values; each getter casts to the type its writer stored.
   */
  private final HashMap arguments = new HashMap();

  private UnblockFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private UnblockFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later Builder changes leave an args object already built unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UnblockFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UnblockFragmentArgs __result = new UnblockFragmentArgs();
    // Sets the class loader before the bundle is read, so values unparcel with this class's
    // loader.
    bundle.setClassLoader(UnblockFragmentArgs.class.getClassLoader());
    // A missing key and a null value both throw IllegalArgumentException; UnblockFragment calls
    // this whenever arguments exist, so an incomplete bundle fails there.
    if (bundle.containsKey("password")) {
      String password;
      password = bundle.getString("password");
      if (password == null) {
        throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("password", password);
    } else {
      throw new IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("login")) {
      String login;
      login = bundle.getString("login");
      if (login == null) {
        throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("login", login);
    } else {
      throw new IllegalArgumentException("Required argument \"login\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("logAsAnonymous")) {
      boolean logAsAnonymous;
      // The primitive is boxed when stored, so the map always holds a non-null Boolean for this
      // key.
      logAsAnonymous = bundle.getBoolean("logAsAnonymous");
      __result.arguments.put("logAsAnonymous", logAsAnonymous);
    } else {
      throw new IllegalArgumentException("Required argument \"logAsAnonymous\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("reason")) {
      String reason;
      // Reason may be null, but the key itself must still be present.
      reason = bundle.getString("reason");
      __result.arguments.put("reason", reason);
    } else {
      throw new IllegalArgumentException("Required argument \"reason\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UnblockFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    UnblockFragmentArgs __result = new UnblockFragmentArgs();
    if (savedStateHandle.contains("password")) {
      String password;
      // The value is taken as stored; a non-String value under this key fails at the cast.
      password = savedStateHandle.get("password");
      if (password == null) {
        throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("password", password);
    } else {
      throw new IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("login")) {
      String login;
      login = savedStateHandle.get("login");
      if (login == null) {
        throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("login", login);
    } else {
      throw new IllegalArgumentException("Required argument \"login\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("logAsAnonymous")) {
      Boolean logAsAnonymous;
      logAsAnonymous = savedStateHandle.get("logAsAnonymous");
      // unboxing fails fast on a null value
      logAsAnonymous.booleanValue();
      __result.arguments.put("logAsAnonymous", logAsAnonymous);
    } else {
      throw new IllegalArgumentException("Required argument \"logAsAnonymous\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("reason")) {
      String reason;
      reason = savedStateHandle.get("reason");
      __result.arguments.put("reason", reason);
    } else {
      throw new IllegalArgumentException("Required argument \"reason\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
    // Unboxing is sound because every instance made by the readers or the Builder holds this key.
    return (boolean) arguments.get("logAsAnonymous");
  }

  @SuppressWarnings("unchecked")
  public String getReason() {
    return (String) arguments.get("reason");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Only keys present are written; a null reason is still written, so fromBundle accepts the
    // result.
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
      boolean logAsAnonymous = (boolean) arguments.get("logAsAnonymous");
      __result.putBoolean("logAsAnonymous", logAsAnonymous);
    }
    if (arguments.containsKey("reason")) {
      String reason = (String) arguments.get("reason");
      __result.putString("reason", reason);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, so the result passes fromSavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("password")) {
      String password = (String) arguments.get("password");
      __result.set("password", password);
    }
    if (arguments.containsKey("login")) {
      String login = (String) arguments.get("login");
      __result.set("login", login);
    }
    if (arguments.containsKey("logAsAnonymous")) {
      boolean logAsAnonymous = (boolean) arguments.get("logAsAnonymous");
      __result.set("logAsAnonymous", logAsAnonymous);
    }
    if (arguments.containsKey("reason")) {
      String reason = (String) arguments.get("reason");
      __result.set("reason", reason);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    UnblockFragmentArgs that = (UnblockFragmentArgs) object;
    // Key presence is compared before values, so an absent key and a key holding null count as
    // different.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each step multiplies by 31; null adds 0 and true adds 1. With all values null and false the
    // result is 31^4 = 923521.
    result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
    result = 31 * result + (getLogin() != null ? getLogin().hashCode() : 0);
    result = 31 * result + (getLogAsAnonymous() ? 1 : 0);
    result = 31 * result + (getReason() != null ? getReason().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UnblockFragmentArgs{"
        + "password=" + getPassword()
        + ", login=" + getLogin()
        + ", logAsAnonymous=" + getLogAsAnonymous()
        + ", reason=" + getReason()
        + "}";
  }

  /**
   * Starts from an existing args object or from all four values; setters chain, and build hands
   * back a separate copy.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(UnblockFragmentArgs original) {
      // Copies the entries, so editing the Builder leaves the original args unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String password, @NonNull String login, boolean logAsAnonymous,
        String reason) {
      // The null checks run at runtime because @NonNull alone enforces nothing.
      if (password == null) {
        throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("password", password);
      if (login == null) {
        throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("login", login);
      this.arguments.put("logAsAnonymous", logAsAnonymous);
      this.arguments.put("reason", reason);
    }

    @NonNull
    public UnblockFragmentArgs build() {
      // The constructor copies the map, so build can be called again after more setter calls
      // without changing earlier results.
      UnblockFragmentArgs result = new UnblockFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPassword(@NonNull String password) {
      if (password == null) {
        throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("password", password);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLogin(@NonNull String login) {
      if (login == null) {
        throw new IllegalArgumentException("Argument \"login\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("login", login);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLogAsAnonymous(boolean logAsAnonymous) {
      this.arguments.put("logAsAnonymous", logAsAnonymous);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setReason(String reason) {
      this.arguments.put("reason", reason);
      return this;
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
      // Unboxing is sound because each Builder constructor stores this key.
      return (boolean) arguments.get("logAsAnonymous");
    }

    @SuppressWarnings("unchecked")
    public String getReason() {
      return (String) arguments.get("reason");
    }
  }
}
