/*
 * Builds the navigation action from the credit form screen to the confirmation screen, carrying
 * one required argument, the ConfirmCreditRequest. actionConfirmCredit creates an
 * ActionConfirmCredit that keeps the argument in a map. The navigation component reads getActionId
 * and getArguments to navigate and to hand the request to the destination as a Bundle entry under
 * the key "requestBody".
 */
package com.lanlalio.app.a.fragment.activity.contract.credit.open;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.contracts.credits.online.request.ConfirmCreditRequest;

import java.io.Serializable;
import java.util.HashMap;

public class OpenCreditFragmentDirections {
  /**
   * The private constructor leaves the static factory as the only way in.
   */
  private OpenCreditFragmentDirections() {
  }

  @NonNull
  public static ActionConfirmCredit actionConfirmCredit(@NonNull ConfirmCreditRequest requestBody) {
    return new ActionConfirmCredit(requestBody);
  }

  public static class ActionConfirmCredit implements NavDirections {
    /**
     * A raw map keyed by argument name; getArguments, equals, hashCode and toString all read from
     * it.
     */
    private final HashMap arguments = new HashMap();

    private ActionConfirmCredit(@NonNull ConfirmCreditRequest requestBody) {
      // The null check enforces the @NonNull contract at runtime, because the annotation alone
      // does not stop a null.
      if (requestBody == null) {
        throw new IllegalArgumentException("Argument \"requestBody\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestBody", requestBody);
    }

    @NonNull
    public ActionConfirmCredit setRequestBody(@NonNull ConfirmCreditRequest requestBody) {
      if (requestBody == null) {
        throw new IllegalArgumentException("Argument \"requestBody\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestBody", requestBody);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("requestBody")) {
        ConfirmCreditRequest requestBody = (ConfirmCreditRequest) arguments.get("requestBody");
        // Checks at runtime which interface the request type implements. Parcelable is preferred,
        // Serializable is the fallback, and a type implementing neither throws when the arguments
        // are built. A null value also takes the Parcelable branch.
        if (Parcelable.class.isAssignableFrom(ConfirmCreditRequest.class) || requestBody == null) {
          __result.putParcelable("requestBody", Parcelable.class.cast(requestBody));
        } else if (Serializable.class.isAssignableFrom(ConfirmCreditRequest.class)) {
          __result.putSerializable("requestBody", Serializable.class.cast(requestBody));
        } else {
          throw new UnsupportedOperationException(ConfirmCreditRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ConfirmCreditRequest getRequestBody() {
      return (ConfirmCreditRequest) arguments.get("requestBody");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionConfirmCredit that = (ActionConfirmCredit) object;
      if (arguments.containsKey("requestBody") != that.arguments.containsKey("requestBody")) {
        return false;
      }
      // Compares the request bodies with equals and treats two nulls as equal.
      if (getRequestBody() != null ? !getRequestBody().equals(that.getRequestBody()) : that.getRequestBody() != null) {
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
      // Hashes the request body and the action id with the usual 31 multiplier, matching the
      // fields that equals compares.
      result = 31 * result + (getRequestBody() != null ? getRequestBody().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionConfirmCredit(actionId=" + getActionId() + "){"
          + "requestBody=" + getRequestBody()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_confirmCredit;
    }
  }
}
