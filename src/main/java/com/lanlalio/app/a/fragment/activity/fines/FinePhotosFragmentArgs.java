/*
 * Typed holder for the photos screen's single required argument, a non-null fine stored under the
 * key "detail". Instances come from fromBundle or fromSavedStateHandle, which reject a missing or
 * null value, or from Builder. toBundle and toSavedStateHandle write the value back under the same
 * key. Equality, hashing and toString depend on that one value.
 */
package com.lanlalio.app.a.fragment.activity.fines;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.lanlalio.app.a.api.model.fines.response.MVDResponse;

import java.io.Serializable;
import java.util.HashMap;

public class FinePhotosFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; "detail" is the only key ever put in it.
   */
  private final HashMap arguments = new HashMap();

  private FinePhotosFragmentArgs() {
  }

  /**
   * Copies the given entries, so later changes to a Builder's map do not reach the built instance.
   */
  private FinePhotosFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FinePhotosFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FinePhotosFragmentArgs __result = new FinePhotosFragmentArgs();
    // Setting the class loader lets the bundle rebuild the stored fine as the app's own class when
    // it is read.
    bundle.setClassLoader(FinePhotosFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("detail")) {
      // Runtime check that the fine's type can live in a Bundle at all; if it is neither
      // Parcelable nor Serializable, the call ends in UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(MVDResponse.class) || Serializable.class.isAssignableFrom(MVDResponse.class)) {
        // bundle.get returns the value whether it was stored as Parcelable or Serializable; a
        // stored value of another type fails the cast with ClassCastException.
        MVDResponse detail = (MVDResponse) bundle.get("detail");
        if (detail == null) {
          throw new IllegalArgumentException("Argument \"detail\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("detail", detail);
      } else {
        throw new UnsupportedOperationException(MVDResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // No default value exists, so a bundle without the key cannot produce valid arguments.
      throw new IllegalArgumentException("Required argument \"detail\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FinePhotosFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FinePhotosFragmentArgs __result = new FinePhotosFragmentArgs();
    // Same rules as fromBundle, minus the class-loader setup and type check, because a
    // SavedStateHandle already holds objects.
    if (savedStateHandle.contains("detail")) {
      MVDResponse detail = (MVDResponse) savedStateHandle.get("detail");
      if (detail == null) {
        throw new IllegalArgumentException("Argument \"detail\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("detail", detail);
    } else {
      throw new IllegalArgumentException("Required argument \"detail\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public MVDResponse getDetail() {
    return (MVDResponse) arguments.get("detail");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("detail")) {
      MVDResponse detail = (MVDResponse) arguments.get("detail");
      // Parcelable is chosen first when the type supports it; a null value also takes this branch
      // and is stored as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(MVDResponse.class) || detail == null) {
        __result.putParcelable("detail", (Parcelable) Parcelable.class.cast(detail));
      } else if (Serializable.class.isAssignableFrom(MVDResponse.class)) {
        __result.putSerializable("detail", (Serializable) Serializable.class.cast(detail));
      } else {
        throw new UnsupportedOperationException(MVDResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("detail")) {
      MVDResponse detail = (MVDResponse) arguments.get("detail");
      // Same choice of Parcelable, then Serializable, then exception as toBundle, writing into a
      // new SavedStateHandle instead.
      if (Parcelable.class.isAssignableFrom(MVDResponse.class) || detail == null) {
        __result.set("detail", (Parcelable) Parcelable.class.cast(detail));
      } else if (Serializable.class.isAssignableFrom(MVDResponse.class)) {
        __result.set("detail", (Serializable) Serializable.class.cast(detail));
      } else {
        throw new UnsupportedOperationException(MVDResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FinePhotosFragmentArgs that = (FinePhotosFragmentArgs) object;
    // Equal only when both instances have or both lack the key and the two fines are equal by
    // equals.
    if (arguments.containsKey("detail") != that.arguments.containsKey("detail")) {
      return false;
    }
    if (getDetail() != null ? !getDetail().equals(that.getDetail()) : that.getDetail() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // 31 times 1 plus the fine's hash, so a null fine gives 31.
    result = 31 * result + (getDetail() != null ? getDetail().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FinePhotosFragmentArgs{"
        + "detail=" + getDetail()
        + "}";
  }

  /**
   * Starts either from a required fine or from a copy of existing arguments; build copies the map
   * again, so one builder can make several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull MVDResponse detail) {
      if (detail == null) {
        throw new IllegalArgumentException("Argument \"detail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("detail", detail);
    }

    /**
     * Copies the entries, so setDetail on this builder leaves the original arguments untouched.
     */
    public Builder(@NonNull FinePhotosFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public FinePhotosFragmentArgs build() {
      FinePhotosFragmentArgs result = new FinePhotosFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setDetail(@NonNull MVDResponse detail) {
      if (detail == null) {
        throw new IllegalArgumentException("Argument \"detail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("detail", detail);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public MVDResponse getDetail() {
      return (MVDResponse) arguments.get("detail");
    }
  }
}
