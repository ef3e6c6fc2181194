/*
 * Holds the single required navigation argument "detail", an MVDResponse, for FineDetailsFragment,
 * and converts it to and from Bundle and SavedStateHandle. The value lives in an untyped HashMap
 * keyed by argument name. fromBundle and fromSavedStateHandle fill it and reject a missing or null
 * value, toBundle and toSavedStateHandle write it back out, and Builder creates instances in code.
 * equals, hashCode and toString look only at detail.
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

public class FineDetailsFragmentArgs implements NavArgs {
    /**
     * Raw HashMap keyed by argument name, so every read needs the cast seen in the getters.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so that instances come only from the static factories or the Builder, each of which
     * sets detail.
     */
    private FineDetailsFragmentArgs() {
    }

    /**
     * Copies the entries, so later changes to a Builder's map do not reach an instance already
     * built.
     */
    private FineDetailsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static FineDetailsFragmentArgs fromBundle(Bundle bundle) {
        FineDetailsFragmentArgs __result = new FineDetailsFragmentArgs();
        // The class loader is set before any read so the bundle can unmarshal the app's own
        // MVDResponse class.
        bundle.setClassLoader(FineDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("detail")) {
            MVDResponse detail;
            // This tests the declared type, not the stored value: if MVDResponse implemented
            // neither interface, even a present key would throw UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(MVDResponse.class) || Serializable.class.isAssignableFrom(MVDResponse.class)) {
                // The cast throws ClassCastException if "detail" holds an object of another type.
                detail = (MVDResponse) bundle.get("detail");
            } else {
                throw new UnsupportedOperationException(MVDResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present with a null value is rejected just like an absent key.
            if (detail == null) {
                throw new IllegalArgumentException("Argument \"detail\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("detail", detail);
        } else {
            throw new IllegalArgumentException("Required argument \"detail\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public static FineDetailsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        FineDetailsFragmentArgs __result = new FineDetailsFragmentArgs();
        // Unlike fromBundle, there is no class loader setup and no interface check here; the
        // stored value is cast directly.
        if (savedStateHandle.contains("detail")) {
            MVDResponse detail;
            detail = (MVDResponse) savedStateHandle.get("detail");
            if (detail == null) {
                throw new IllegalArgumentException("Argument \"detail\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("detail", detail);
        } else {
            throw new IllegalArgumentException("Required argument \"detail\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MVDResponse getDetail() {
        // Reads whatever is stored under "detail" and casts it without a check.
        return (MVDResponse) arguments.get("detail");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // An instance without the key yields an empty bundle instead of throwing.
        if (arguments.containsKey("detail")) {
            MVDResponse detail = (MVDResponse) arguments.get("detail");
            // Parcelable is tried before Serializable, so a type implementing both is written as
            // Parcelable; a null detail also goes through putParcelable.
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
            // Uses the same Parcelable-first choice as toBundle, but stores the value in a new
            // SavedStateHandle.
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

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FineDetailsFragmentArgs that = (FineDetailsFragmentArgs) object;
        // Presence is compared first, so an instance holding the key and one without it are
        // unequal even when both detail values are null.
        if (arguments.containsKey("detail") != that.arguments.containsKey("detail")) {
            return false;
        }
        // Null-safe comparison that defers to MVDResponse.equals when detail is set.
        if (getDetail() != null ? !getDetail().equals(that.getDetail()) : that.getDetail() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts at 1 and folds in detail's hash: a detail hash of 5 gives 31 * 1 + 5 = 36, and a
        // null detail gives 31.
        result = 31 * result + ((getDetail() != null ? getDetail().hashCode() : 0));
        return result;
    }

    @Override
    public String toString() {
        return "FineDetailsFragmentArgs{"
                + "detail=" + getDetail()
                + "}";
    }

    /**
     * Mutable builder whose map is copied into each instance that build creates, so one builder
     * can produce several independent instances.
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
         * Copies the original's entries without a null check; an original made by these factories
         * already holds a non-null detail.
         */
        public Builder(@NonNull FineDetailsFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public FineDetailsFragmentArgs build() {
            // Passes the map to the copying constructor, so later setDetail calls do not alter
            // this result.
            FineDetailsFragmentArgs result = new FineDetailsFragmentArgs(arguments);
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

        @SuppressWarnings("unchecked")
        @NonNull
        public MVDResponse getDetail() {
            return (MVDResponse) arguments.get("detail");
        }
    }
}
