/*
 * Holds the two navigation arguments for the contact selection screen: a phone number format and a
 * contact filter, both required and non-null. Values arrive through fromBundle or
 * fromSavedStateHandle, or are assembled with Builder, and leave through toBundle or
 * toSavedStateHandle. Both factories and every Builder path reject a missing or null value, so
 * each instance holds both keys with non-null values. All of these paths share one untyped HashMap
 * keyed by argument name, and the typed getters cast out of it.
 */
package com.lanlalio.app.a.fragment.activity.contact;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.lanlalio.app.a.util.phone.PhoneNumber;

import java.io.Serializable;
import java.util.HashMap;

public class ContactSelectFragmentArgs implements NavArgs {
  /**
   * Keys are exactly "format" and "filter"; each entry is checked as non-null before it is put
   * here.
   */
  private final HashMap arguments = new HashMap();

  private ContactSelectFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so a Builder that keeps calling setters after
   * build() does not change instances it already built.
   */
  private ContactSelectFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ContactSelectFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ContactSelectFragmentArgs __result = new ContactSelectFragmentArgs();
    // Lets the Bundle unparcel the app's own argument classes with the app class loader instead of
    // the default one.
    bundle.setClassLoader(ContactSelectFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("format")) {
      // Tests the declared class, not the stored value, so for a given build this branch is either
      // always taken or never taken.
      if (Parcelable.class.isAssignableFrom(PhoneNumber.Format.class) || Serializable.class.isAssignableFrom(PhoneNumber.Format.class)) {
        @SuppressWarnings("unchecked")
        PhoneNumber.Format format = (PhoneNumber.Format) bundle.get("format");
        // A key can be present with a null value; the key check above does not catch that, so it
        // is rejected here.
        if (format == null) {
          throw new IllegalArgumentException("Argument \"format\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("format", format);
      } else {
        throw new UnsupportedOperationException(PhoneNumber.Format.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Format is read before filter, so when both are missing only the format error is reported.
      throw new IllegalArgumentException("Required argument \"format\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("filter")) {
      if (Parcelable.class.isAssignableFrom(ContactSelectFragment.Filter.class) || Serializable.class.isAssignableFrom(ContactSelectFragment.Filter.class)) {
        @SuppressWarnings("unchecked")
        ContactSelectFragment.Filter filter = (ContactSelectFragment.Filter) bundle.get("filter");
        if (filter == null) {
          throw new IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("filter", filter);
      } else {
        throw new UnsupportedOperationException(ContactSelectFragment.Filter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ContactSelectFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ContactSelectFragmentArgs __result = new ContactSelectFragmentArgs();
    // Unlike fromBundle there is no class loader or type check here; the generic get is cast on
    // assignment, so a stored value of another type fails with a ClassCastException.
    if (savedStateHandle.contains("format")) {
      PhoneNumber.Format format = savedStateHandle.get("format");
      if (format == null) {
        throw new IllegalArgumentException("Argument \"format\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("format", format);
    } else {
      throw new IllegalArgumentException("Required argument \"format\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("filter")) {
      ContactSelectFragment.Filter filter = savedStateHandle.get("filter");
      if (filter == null) {
        throw new IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("filter", filter);
    } else {
      throw new IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Never null on instances from the factories or Builder, because both reject missing or null
   * values.
   */
  @NonNull
  public PhoneNumber.Format getFormat() {
    return (PhoneNumber.Format) arguments.get("format");
  }

  @NonNull
  public ContactSelectFragment.Filter getFilter() {
    return (ContactSelectFragment.Filter) arguments.get("filter");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("format")) {
      PhoneNumber.Format format = (PhoneNumber.Format) arguments.get("format");
      // Picks the Bundle method by declared type: a Parcelable type uses putParcelable, otherwise
      // a Serializable type uses putSerializable. A null value also takes putParcelable, which
      // accepts null.
      if (Parcelable.class.isAssignableFrom(PhoneNumber.Format.class) || format == null) {
        __result.putParcelable("format", (Parcelable) Parcelable.class.cast(format));
      } else if (Serializable.class.isAssignableFrom(PhoneNumber.Format.class)) {
        __result.putSerializable("format", (Serializable) Serializable.class.cast(format));
      } else {
        throw new UnsupportedOperationException(PhoneNumber.Format.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("filter")) {
      ContactSelectFragment.Filter filter = (ContactSelectFragment.Filter) arguments.get("filter");
      if (Parcelable.class.isAssignableFrom(ContactSelectFragment.Filter.class) || filter == null) {
        __result.putParcelable("filter", (Parcelable) Parcelable.class.cast(filter));
      } else if (Serializable.class.isAssignableFrom(ContactSelectFragment.Filter.class)) {
        __result.putSerializable("filter", (Serializable) Serializable.class.cast(filter));
      } else {
        throw new UnsupportedOperationException(ContactSelectFragment.Filter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Same type-based choice as toBundle, but writes into a new SavedStateHandle with set.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("format")) {
      PhoneNumber.Format format = (PhoneNumber.Format) arguments.get("format");
      if (Parcelable.class.isAssignableFrom(PhoneNumber.Format.class) || format == null) {
        __result.set("format", (Parcelable) Parcelable.class.cast(format));
      } else if (Serializable.class.isAssignableFrom(PhoneNumber.Format.class)) {
        __result.set("format", (Serializable) Serializable.class.cast(format));
      } else {
        throw new UnsupportedOperationException(PhoneNumber.Format.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("filter")) {
      ContactSelectFragment.Filter filter = (ContactSelectFragment.Filter) arguments.get("filter");
      if (Parcelable.class.isAssignableFrom(ContactSelectFragment.Filter.class) || filter == null) {
        __result.set("filter", (Parcelable) Parcelable.class.cast(filter));
      } else if (Serializable.class.isAssignableFrom(ContactSelectFragment.Filter.class)) {
        __result.set("filter", (Serializable) Serializable.class.cast(filter));
      } else {
        throw new UnsupportedOperationException(ContactSelectFragment.Filter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    ContactSelectFragmentArgs that = (ContactSelectFragmentArgs) object;
    // Compares key presence first and then values with equals, so two instances with equal format
    // and filter are equal even when built separately.
    if (arguments.containsKey("format") != that.arguments.containsKey("format")) {
      return false;
    }
    if (getFormat() != null ? !getFormat().equals(that.getFormat()) : that.getFormat() != null) {
      return false;
    }
    if (arguments.containsKey("filter") != that.arguments.containsKey("filter")) {
      return false;
    }
    if (getFilter() != null ? !getFilter().equals(that.getFilter()) : that.getFilter() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The result is 961 + 31*f + g for format hash f and filter hash g; for example, f = 2 and g =
    // 5 give 961 + 62 + 5 = 1028.
    result = 31 * result + (getFormat() != null ? getFormat().hashCode() : 0);
    result = 31 * result + (getFilter() != null ? getFilter().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ContactSelectFragmentArgs{"
        + "format=" + getFormat()
        + ", filter=" + getFilter()
        + "}";
  }

  /**
   * Mutable assembler for the arguments; build() can be called repeatedly and each call snapshots
   * the current map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ContactSelectFragmentArgs original) {
      // Starts from a copy of an existing instance's entries, so changing this builder leaves the
      // original unchanged.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Format is stored before filter is checked, but a null filter still throws, so no builder
     * escapes with only one value.
     */
    public Builder(@NonNull PhoneNumber.Format format, @NonNull ContactSelectFragment.Filter filter) {
      if (format == null) {
        throw new IllegalArgumentException("Argument \"format\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("format", format);
      if (filter == null) {
        throw new IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filter", filter);
    }

    @NonNull
    public ContactSelectFragmentArgs build() {
      ContactSelectFragmentArgs result = new ContactSelectFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFormat(@NonNull PhoneNumber.Format format) {
      if (format == null) {
        throw new IllegalArgumentException("Argument \"format\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("format", format);
      return this;
    }

    @NonNull
    public Builder setFilter(@NonNull ContactSelectFragment.Filter filter) {
      if (filter == null) {
        throw new IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filter", filter);
      return this;
    }

    @NonNull
    public PhoneNumber.Format getFormat() {
      return (PhoneNumber.Format) arguments.get("format");
    }

    @NonNull
    public ContactSelectFragment.Filter getFilter() {
      return (ContactSelectFragment.Filter) arguments.get("filter");
    }
  }
}
