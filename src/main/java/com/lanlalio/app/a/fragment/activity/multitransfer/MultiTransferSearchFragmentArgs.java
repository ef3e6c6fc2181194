/*
 * Carries the fragment's single optional phone argument in a map and converts it to and from
 * Bundle and SavedStateHandle form. fromBundle and fromSavedStateHandle always store the phone
 * key, with null when it is absent, while the Builder stores it only after setPhone. toBundle and
 * toSavedStateHandle write the key either way. equals compares both key presence and value, while
 * hashCode uses only the value.
 */
package com.lanlalio.app.a.fragment.activity.multitransfer;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MultiTransferSearchFragmentArgs implements NavArgs {

    /**
     * Raw map keyed by argument name; the only key used is "phone".
     */
    private final HashMap arguments = new HashMap();

    private MultiTransferSearchFragmentArgs() {
    }

    private MultiTransferSearchFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    public static MultiTransferSearchFragmentArgs fromBundle(Bundle bundle) {
        MultiTransferSearchFragmentArgs __result = new MultiTransferSearchFragmentArgs();
        // Sets this class's loader on the bundle before any value is read from it.
        bundle.setClassLoader(MultiTransferSearchFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("phone")) {
            String phone;
            phone = bundle.getString("phone");
            __result.arguments.put("phone", phone);
        } else {
            // A missing phone is stored as an explicit null, so getPhone returns null and equals
            // still sees the key as present.
            __result.arguments.put("phone", null);
        }
        return __result;
    }

    public static MultiTransferSearchFragmentArgs fromSavedStateHandle(
            SavedStateHandle savedStateHandle) {
        MultiTransferSearchFragmentArgs __result = new MultiTransferSearchFragmentArgs();
        if (savedStateHandle.contains("phone")) {
            String phone;
            phone = savedStateHandle.get("phone");
            __result.arguments.put("phone", phone);
        } else {
            __result.arguments.put("phone", null);
        }
        return __result;
    }

    @Nullable
    public String getPhone() {
        return (String) arguments.get("phone");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("phone")) {
            String phone = (String) arguments.get("phone");
            __result.putString("phone", phone);
        } else {
            // Without the key the bundle still gets "phone" mapped to null, so converting an
            // instance always yields a bundle with that key.
            __result.putString("phone", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("phone")) {
            String phone = (String) arguments.get("phone");
            __result.set("phone", phone);
        } else {
            __result.set("phone", null);
        }
        return __result;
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
        MultiTransferSearchFragmentArgs that = (MultiTransferSearchFragmentArgs) object;
        // Key presence counts on its own: an instance built by a Builder without setPhone differs
        // from one made by fromBundle on an empty bundle, though both return a null phone.
        if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
            return false;
        }
        if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Only the phone feeds the hash; a null phone gives 31 * 1 + 0 = 31.
        result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiTransferSearchFragmentArgs{"
                + "phone=" + getPhone()
                + "}";
    }

    public static final class Builder {

        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(MultiTransferSearchFragmentArgs original) {
            // Copies the original's map, so later setPhone calls on this builder leave the
            // original unchanged.
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        @NonNull
        public MultiTransferSearchFragmentArgs build() {
            // The new instance copies this builder's map, so later builder changes do not reach
            // it.
            MultiTransferSearchFragmentArgs result = new MultiTransferSearchFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setPhone(@Nullable String phone) {
            this.arguments.put("phone", phone);
            return this;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public String getPhone() {
            return (String) arguments.get("phone");
        }
    }
}
