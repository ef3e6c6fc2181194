/*
 * Wraps the single required navigation argument of the credit confirmation screen: the
 * ConfirmCreditRequest to be confirmed. It reads the argument from a Bundle or SavedStateHandle,
 * and writes it back out to either one. A missing key or null value is rejected on every way in,
 * whether from a Bundle, a SavedStateHandle or the Builder. The value sits in a HashMap under
 * "requestBody", and the typed getter casts it back out.
 */
package com.lanlalio.app.a.fragment.activity.contract.credit.open;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.lanlalio.app.a.api.model.contracts.credits.online.request.ConfirmCreditRequest;

import java.io.Serializable;
import java.util.HashMap;

public class ConfirmCreditFragmentArgs implements NavArgs {
  /**
   * Holds only the "requestBody" key, and its value is checked as non-null before it is put.
   */
  private final HashMap arguments = new HashMap();

  private ConfirmCreditFragmentArgs() {
  }

  private ConfirmCreditFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConfirmCreditFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConfirmCreditFragmentArgs __result = new ConfirmCreditFragmentArgs();
    // Lets the Bundle unparcel ConfirmCreditRequest with the app's class loader.
    bundle.setClassLoader(ConfirmCreditFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("requestBody")) {
      // Depends only on the declared class, so for a given build it either always passes or always
      // throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ConfirmCreditRequest.class) || Serializable.class.isAssignableFrom(ConfirmCreditRequest.class)) {
        ConfirmCreditRequest requestBody = (ConfirmCreditRequest) bundle.get("requestBody");
        if (requestBody == null) {
          throw new IllegalArgumentException("Argument \"requestBody\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("requestBody", requestBody);
      } else {
        throw new UnsupportedOperationException(ConfirmCreditRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // There is no default value, so an arguments Bundle without this key cannot be turned into
      // args.
      throw new IllegalArgumentException("Required argument \"requestBody\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConfirmCreditFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ConfirmCreditFragmentArgs __result = new ConfirmCreditFragmentArgs();
    if (savedStateHandle.contains("requestBody")) {
      // No type check here; a stored value of another type fails with a ClassCastException at this
      // assignment.
      ConfirmCreditRequest requestBody = savedStateHandle.get("requestBody");
      if (requestBody == null) {
        throw new IllegalArgumentException("Argument \"requestBody\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("requestBody", requestBody);
    } else {
      throw new IllegalArgumentException("Required argument \"requestBody\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public ConfirmCreditRequest getRequestBody() {
    return (ConfirmCreditRequest) arguments.get("requestBody");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("requestBody")) {
      ConfirmCreditRequest requestBody = (ConfirmCreditRequest) arguments.get("requestBody");
      // A Parcelable request is written with putParcelable; otherwise a Serializable one uses
      // putSerializable. A null value would also take putParcelable.
      if (Parcelable.class.isAssignableFrom(ConfirmCreditRequest.class) || requestBody == null) {
        __result.putParcelable("requestBody", (Parcelable) Parcelable.class.cast(requestBody));
      } else if (Serializable.class.isAssignableFrom(ConfirmCreditRequest.class)) {
        __result.putSerializable("requestBody", (Serializable) Serializable.class.cast(requestBody));
      } else {
        throw new UnsupportedOperationException(ConfirmCreditRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("requestBody")) {
      ConfirmCreditRequest requestBody = (ConfirmCreditRequest) arguments.get("requestBody");
      // Mirrors toBundle's choice of write, using set on a new SavedStateHandle.
      if (Parcelable.class.isAssignableFrom(ConfirmCreditRequest.class) || requestBody == null) {
        __result.set("requestBody", (Parcelable) Parcelable.class.cast(requestBody));
      } else if (Serializable.class.isAssignableFrom(ConfirmCreditRequest.class)) {
        __result.set("requestBody", (Serializable) Serializable.class.cast(requestBody));
      } else {
        throw new UnsupportedOperationException(ConfirmCreditRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ConfirmCreditFragmentArgs that = (ConfirmCreditFragmentArgs) object;
    if (arguments.containsKey("requestBody") != that.arguments.containsKey("requestBody")) {
      return false;
    }
    // Equality depends only on the request body's own equals.
    if (getRequestBody() != null ? !getRequestBody().equals(that.getRequestBody()) : that.getRequestBody() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Gives 31 + h for a body hash h, for example h = 4 gives 35, or 31 when the body is null.
    result = 31 * result + (getRequestBody() != null ? getRequestBody().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConfirmCreditFragmentArgs{"
        + "requestBody=" + getRequestBody()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null up front, so build() never yields args without a body.
     */
    public Builder(@NonNull ConfirmCreditRequest requestBody) {
      if (requestBody == null) {
        throw new IllegalArgumentException("Argument \"requestBody\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestBody", requestBody);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ConfirmCreditFragmentArgs original) {
      // Copies the original's entries, so setters here leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ConfirmCreditFragmentArgs build() {
      // Each build copies the current map, so later setRequestBody calls do not alter args that
      // were already built.
      ConfirmCreditFragmentArgs result = new ConfirmCreditFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setRequestBody(@NonNull ConfirmCreditRequest requestBody) {
      if (requestBody == null) {
        throw new IllegalArgumentException("Argument \"requestBody\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestBody", requestBody);
      return this;
    }

    @NonNull
    public ConfirmCreditRequest getRequestBody() {
      return (ConfirmCreditRequest) arguments.get("requestBody");
    }
  }
}
