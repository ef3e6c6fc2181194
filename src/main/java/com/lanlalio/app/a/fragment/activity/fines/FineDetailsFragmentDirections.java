/*
 * Creates the navigation action from the fine details screen to the photos destination,
 * action_photosFine, carrying a fine record as the "detail" argument. actionPhotosFine is the
 * single entry point. ActionPhotosFine keeps the argument in a HashMap and exposes the action id
 * and a Bundle through NavDirections, which NavController reads when navigating. Equality and
 * hashing cover both the detail and the action id.
 */
package com.lanlalio.app.a.fragment.activity.fines;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.fines.response.MVDResponse;

import java.io.Serializable;
import java.util.HashMap;

public class FineDetailsFragmentDirections {
    /**
     * Private so the class serves only as a holder for the static factory.
     */
    private FineDetailsFragmentDirections() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static ActionPhotosFine actionPhotosFine(@NonNull MVDResponse detail) {
        // A null detail makes the constructor throw IllegalArgumentException, so a NavDirections
        // object is never built without a record.
        return new ActionPhotosFine(detail);
    }

    public static class ActionPhotosFine implements NavDirections {
        /**
         * Raw map keyed by argument name, read back with casts in the getters.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionPhotosFine(@NonNull MVDResponse detail) {
            if (detail == null) {
                throw new IllegalArgumentException("Argument \"detail\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("detail", detail);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionPhotosFine setDetail(@NonNull MVDResponse detail) {
            if (detail == null) {
                throw new IllegalArgumentException("Argument \"detail\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("detail", detail);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // A new bundle is built on each call; the argument is stored as Parcelable if
            // MVDResponse implements it, otherwise as Serializable.
            if (arguments.containsKey("detail")) {
                MVDResponse detail = (MVDResponse) arguments.get("detail");
                if (Parcelable.class.isAssignableFrom(MVDResponse.class) || detail == null) {
                    __result.putParcelable("detail", (Parcelable) Parcelable.class.cast(detail));
                } else if (Serializable.class.isAssignableFrom(MVDResponse.class)) {
                    __result.putSerializable("detail", (Serializable) Serializable.class.cast(detail));
                } else {
                    // Reached only if MVDResponse implements neither interface; the check is on
                    // the class, so it fails for every value alike.
                    throw new UnsupportedOperationException(MVDResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Resource id of the action in the navigation graph, which decides the destination.
            return R.id.action_photosFine;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public MVDResponse getDetail() {
            return (MVDResponse) arguments.get("detail");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionPhotosFine that = (ActionPhotosFine) object;
            // A differing presence of "detail" alone makes two actions unequal.
            if (arguments.containsKey("detail") != that.arguments.containsKey("detail")) {
                return false;
            }
            if (getDetail() != null ? !getDetail().equals(that.getDetail()) : that.getDetail() != null) {
                return false;
            }
            // The action id is compared as well, although every instance of this class returns the
            // same id.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + ((getDetail() != null ? getDetail().hashCode() : 0));
            // Folds in detail's hash and then the action id: with a detail hash of 5 the running
            // value is 31 + 5 = 36, then 36 * 31 + the id.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPhotosFine(actionId=" + getActionId() + "){"
                    + "detail=" + getDetail()
                    + "}";
        }
    }
}
