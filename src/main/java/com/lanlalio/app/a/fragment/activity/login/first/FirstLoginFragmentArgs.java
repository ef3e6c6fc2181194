/*
 * Carries the first-login screen's two navigation arguments, the old password and the user login,
 * as Strings in a map keyed by their names. It converts them between a Bundle, a SavedStateHandle
 * and typed getters. fromBundle and fromSavedStateHandle both demand that each key is present and
 * non-null, otherwise they throw IllegalArgumentException. The Builder creates or copies argument
 * sets under the same non-null rule. equals and hashCode work on the two values, so equal
 * arguments compare equal however they were built.
 */
package com.lanlalio.app.a.fragment.activity.login.first;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FirstLoginFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by "passwordOld" and "userLogin". Only Strings are ever put, which keeps the
     * unchecked casts in the getters valid.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map; the factory methods fill both keys or throw, so no instance
     * escapes half-filled.
     */
    private FirstLoginFragmentArgs() {
    }

    private FirstLoginFragmentArgs(HashMap argumentsMap) {
        // Copies the entries, so later changes to the Builder that supplied the map do not reach
        // the built instance.
        arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static FirstLoginFragmentArgs fromBundle(Bundle bundle) {
        FirstLoginFragmentArgs __result = new FirstLoginFragmentArgs();
        // Set before any read, so any unparcelling the Bundle does uses this class's loader.
        bundle.setClassLoader(FirstLoginFragmentArgs.class.getClassLoader());
        // passwordOld is checked first, so with both keys missing the exception names passwordOld.
        // A key present but mapped to null gets its own message, separate from a missing key.
        if (bundle.containsKey("passwordOld")) {
            String passwordOld;
            passwordOld = bundle.getString("passwordOld");
            if (passwordOld == null) {
                throw new IllegalArgumentException("Argument \"passwordOld\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("passwordOld", passwordOld);
        } else {
            throw new IllegalArgumentException("Required argument \"passwordOld\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("userLogin")) {
            String userLogin;
            userLogin = bundle.getString("userLogin");
            if (userLogin == null) {
                throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("userLogin", userLogin);
        } else {
            throw new IllegalArgumentException("Required argument \"userLogin\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public static FirstLoginFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        FirstLoginFragmentArgs __result = new FirstLoginFragmentArgs();
        // Same rules and order as fromBundle, using contains and get on the SavedStateHandle
        // instead of the Bundle.
        if (savedStateHandle.contains("passwordOld")) {
            String passwordOld;
            passwordOld = savedStateHandle.get("passwordOld");
            if (passwordOld == null) {
                throw new IllegalArgumentException("Argument \"passwordOld\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("passwordOld", passwordOld);
        } else {
            throw new IllegalArgumentException("Required argument \"passwordOld\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("userLogin")) {
            String userLogin;
            userLogin = savedStateHandle.get("userLogin");
            if (userLogin == null) {
                throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("userLogin", userLogin);
        } else {
            throw new IllegalArgumentException("Required argument \"userLogin\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getPasswordOld() {
        // Every instance from fromBundle, fromSavedStateHandle or either Builder constructor holds
        // both keys with non-null values, so this returns non-null.
        return (String) arguments.get("passwordOld");
    }

    @SuppressWarnings("unchecked")
    public String getUserLogin() {
        return (String) arguments.get("userLogin");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes only the keys present. A round trip through fromBundle gives back arguments equal
        // to these.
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

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        // Mirror of toBundle for SavedStateHandle; its output satisfies fromSavedStateHandle.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("passwordOld")) {
            String passwordOld = (String) arguments.get("passwordOld");
            __result.set("passwordOld", passwordOld);
        }
        if (arguments.containsKey("userLogin")) {
            String userLogin = (String) arguments.get("userLogin");
            __result.set("userLogin", userLogin);
        }
        return __result;
    }

    @Override
    @SuppressWarnings({"unchecked", "RedundantIfStatement"})
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FirstLoginFragmentArgs that = (FirstLoginFragmentArgs) object;
        // Compares key presence and then value for each field. For example, the same login with
        // different old passwords is unequal.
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
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31 multiplier, and a null contributes 0. Two equal instances hash the
        // same because both fields feed in, in a fixed order.
        int result = 1;
        result = 31 * result + (getPasswordOld() != null ? getPasswordOld().hashCode() : 0);
        result = 31 * result + (getUserLogin() != null ? getUserLogin().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FirstLoginFragmentArgs{"
                + "passwordOld=" + getPasswordOld()
                + ", userLogin=" + getUserLogin()
                + "}";
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(FirstLoginFragmentArgs original) {
            // Copies the original's entries; later setter calls leave the original untouched.
            arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(String passwordOld, String userLogin) {
            if (passwordOld == null) {
                throw new IllegalArgumentException("Argument \"passwordOld\" is marked as non-null but was passed a null value.");
            }
            arguments.put("passwordOld", passwordOld);
            if (userLogin == null) {
                throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
            }
            arguments.put("userLogin", userLogin);
        }

        public FirstLoginFragmentArgs build() {
            FirstLoginFragmentArgs result = new FirstLoginFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        public Builder setPasswordOld(String passwordOld) {
            if (passwordOld == null) {
                throw new IllegalArgumentException("Argument \"passwordOld\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("passwordOld", passwordOld);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder setUserLogin(String userLogin) {
            if (userLogin == null) {
                throw new IllegalArgumentException("Argument \"userLogin\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("userLogin", userLogin);
            return this;
        }

        @SuppressWarnings("unchecked")
        public String getPasswordOld() {
            return (String) arguments.get("passwordOld");
        }

        @SuppressWarnings("unchecked")
        public String getUserLogin() {
            return (String) arguments.get("userLogin");
        }
    }
}
