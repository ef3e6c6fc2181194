/*
 * Carries the five navigation arguments of the pay screen (id, number, expire, shortname, bank) in
 * one untyped map, and converts them to and from Bundle and SavedStateHandle. The fromBundle and
 * fromSavedStateHandle readers require every key and throw IllegalArgumentException on the first
 * one missing. toBundle and toSavedStateHandle write back only the keys present. Builder creates
 * instances in code: it fills its own map, and build copies that map into a new args object.
 * Getters cast straight from the map, so the stored value types must match what the readers and
 * Builder put in.
 */
package com.lanlalio.app.a.fragment.activity.multitransfer;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Implements NavArgs as the typed argument holder that MultiTransferPayFragment reads with
 * fromBundle.
 */
public class MultiTransferPayFragmentArgs implements NavArgs {
    /**
     * Raw HashMap keyed by argument name. id is stored boxed as a Long, and the other four are
     * Strings, which may be null.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Only the static readers and Builder create instances.
     */
    private MultiTransferPayFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private MultiTransferPayFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static MultiTransferPayFragmentArgs fromBundle(Bundle bundle) {
        MultiTransferPayFragmentArgs __result = new MultiTransferPayFragmentArgs();
        // Sets this class's loader on the bundle before any value is read from it.
        bundle.setClassLoader(MultiTransferPayFragmentArgs.class.getClassLoader());
        // Keys are checked in a fixed order, so a bundle missing several keys reports only the
        // first of id, number, expire, shortname and bank.
        if (bundle.containsKey("id")) {
            long id;
            id = bundle.getLong("id");
            __result.arguments.put("id", id);
        } else {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("number")) {
            String number;
            // A key that is present with a null value is accepted and stored as null; only an
            // absent key throws.
            number = bundle.getString("number");
            __result.arguments.put("number", number);
        } else {
            throw new IllegalArgumentException("Required argument \"number\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("expire")) {
            String expire;
            expire = bundle.getString("expire");
            __result.arguments.put("expire", expire);
        } else {
            throw new IllegalArgumentException("Required argument \"expire\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("shortname")) {
            String shortname;
            shortname = bundle.getString("shortname");
            __result.arguments.put("shortname", shortname);
        } else {
            throw new IllegalArgumentException("Required argument \"shortname\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("bank")) {
            String bank;
            bank = bundle.getString("bank");
            __result.arguments.put("bank", bank);
        } else {
            throw new IllegalArgumentException("Required argument \"bank\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public static MultiTransferPayFragmentArgs fromSavedStateHandle(
            SavedStateHandle savedStateHandle) {
        MultiTransferPayFragmentArgs __result = new MultiTransferPayFragmentArgs();
        // Applies the same presence checks as fromBundle, reading from a SavedStateHandle instead.
        if (savedStateHandle.contains("id")) {
            long id;
            //noinspection ConstantConditions
            id = savedStateHandle.get("id");
            __result.arguments.put("id", id);
        } else {
            throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("number")) {
            String number;
            number = savedStateHandle.get("number");
            __result.arguments.put("number", number);
        } else {
            throw new IllegalArgumentException("Required argument \"number\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("expire")) {
            String expire;
            expire = savedStateHandle.get("expire");
            __result.arguments.put("expire", expire);
        } else {
            throw new IllegalArgumentException("Required argument \"expire\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("shortname")) {
            String shortname;
            shortname = savedStateHandle.get("shortname");
            __result.arguments.put("shortname", shortname);
        } else {
            throw new IllegalArgumentException("Required argument \"shortname\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("bank")) {
            String bank;
            bank = savedStateHandle.get("bank");
            __result.arguments.put("bank", bank);
        } else {
            throw new IllegalArgumentException("Required argument \"bank\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public long getId() {
        // Unboxes the stored Long. Each way of creating an instance shown here puts the id key.
        return (long) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public String getNumber() {
        // May return null when the string argument was stored as null.
        return (String) arguments.get("number");
    }

    @SuppressWarnings("unchecked")
    public String getExpire() {
        return (String) arguments.get("expire");
    }

    @SuppressWarnings("unchecked")
    public String getShortname() {
        return (String) arguments.get("shortname");
    }

    @SuppressWarnings("unchecked")
    public String getBank() {
        return (String) arguments.get("bank");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("id")) {
            long id;
            id = (long) arguments.get("id");
            __result.putLong("id", id);
        }
        if (arguments.containsKey("number")) {
            String number;
            number = (String) arguments.get("number");
            __result.putString("number", number);
        }
        if (arguments.containsKey("expire")) {
            String expire;
            expire = (String) arguments.get("expire");
            __result.putString("expire", expire);
        }
        if (arguments.containsKey("shortname")) {
            String shortname;
            shortname = (String) arguments.get("shortname");
            __result.putString("shortname", shortname);
        }
        if (arguments.containsKey("bank")) {
            String bank;
            bank = (String) arguments.get("bank");
            __result.putString("bank", bank);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("id")) {
            long id;
            id = (long) arguments.get("id");
            __result.set("id", id);
        }
        if (arguments.containsKey("number")) {
            String number;
            number = (String) arguments.get("number");
            __result.set("number", number);
        }
        if (arguments.containsKey("expire")) {
            String expire;
            expire = (String) arguments.get("expire");
            __result.set("expire", expire);
        }
        if (arguments.containsKey("shortname")) {
            String shortname;
            shortname = (String) arguments.get("shortname");
            __result.set("shortname", shortname);
        }
        if (arguments.containsKey("bank")) {
            String bank;
            bank = (String) arguments.get("bank");
            __result.set("bank", bank);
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
        MultiTransferPayFragmentArgs that = (MultiTransferPayFragmentArgs) object;
        if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
            return false;
        }
        if (getId() != that.getId()) {
            return false;
        }
        if (arguments.containsKey("number") != that.arguments.containsKey("number")) {
            return false;
        }
        if (getNumber() != null ? !getNumber().equals(that.getNumber()) : that.getNumber() != null) {
            return false;
        }
        if (arguments.containsKey("expire") != that.arguments.containsKey("expire")) {
            return false;
        }
        if (getExpire() != null ? !getExpire().equals(that.getExpire()) : that.getExpire() != null) {
            return false;
        }
        if (arguments.containsKey("shortname") != that.arguments.containsKey("shortname")) {
            return false;
        }
        if (getShortname() != null ? !getShortname().equals(that.getShortname()) : that.getShortname() != null) {
            return false;
        }
        if (arguments.containsKey("bank") != that.arguments.containsKey("bank")) {
            return false;
        }
        if (getBank() != null ? !getBank().equals(that.getBank()) : that.getBank() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into an int by XOR-ing its upper and lower halves; for example, id
        // 0x100000002 gives 1 ^ 2 = 3. Each string's hash, or 0 for null, is then mixed in with
        // the multiply-by-31 chain.
        result = 31 * result + (int) (getId() ^ (getId() >>> 32));
        result = 31 * result + (getNumber() != null ? getNumber().hashCode() : 0);
        result = 31 * result + (getExpire() != null ? getExpire().hashCode() : 0);
        result = 31 * result + (getShortname() != null ? getShortname().hashCode() : 0);
        result = 31 * result + (getBank() != null ? getBank().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        // Null strings print as "null".
        return "MultiTransferPayFragmentArgs{"
                + "id=" + getId()
                + ", number=" + getNumber()
                + ", expire=" + getExpire()
                + ", shortname=" + getShortname()
                + ", bank=" + getBank()
                + "}";
    }

    /**
     * Mutable builder with its own map. build takes a copy each time, so one Builder can produce
     * several independent args objects.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(long id, String number, String expire, String shortname, String bank) {
            this.arguments.put("id", id);
            this.arguments.put("number", number);
            this.arguments.put("expire", expire);
            this.arguments.put("shortname", shortname);
            this.arguments.put("bank", bank);
        }

        @SuppressWarnings("unchecked")
        public Builder(MultiTransferPayFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public MultiTransferPayFragmentArgs build() {
            MultiTransferPayFragmentArgs result = new MultiTransferPayFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setId(long id) {
            this.arguments.put("id", id);
            return this;
        }

        @NonNull
        public Builder setNumber(String number) {
            this.arguments.put("number", number);
            return this;
        }

        @NonNull
        public Builder setExpire(String expire) {
            this.arguments.put("expire", expire);
            return this;
        }

        @NonNull
        public Builder setShortname(String shortname) {
            this.arguments.put("shortname", shortname);
            return this;
        }

        @NonNull
        public Builder setBank(String bank) {
            this.arguments.put("bank", bank);
            return this;
        }

        @SuppressWarnings("unchecked")
        public long getId() {
            // Reads the builder's current value, which reflects any setter calls made so far.
            return (long) arguments.get("id");
        }

        @SuppressWarnings("unchecked")
        public String getNumber() {
            return (String) arguments.get("number");
        }

        @SuppressWarnings("unchecked")
        public String getExpire() {
            return (String) arguments.get("expire");
        }

        @SuppressWarnings("unchecked")
        public String getShortname() {
            return (String) arguments.get("shortname");
        }

        @SuppressWarnings("unchecked")
        public String getBank() {
            return (String) arguments.get("bank");
        }
    }
}
