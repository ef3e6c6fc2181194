/*
 * Holds the single required navigation argument "article", a KOAPArticle, for FineKOAPFragment,
 * and converts it between Bundle, SavedStateHandle and an in-memory HashMap keyed by argument
 * name. The static readers validate that the key is present and non-null, throwing
 * IllegalArgumentException otherwise. The writers store the value as Parcelable or Serializable
 * depending on the interfaces KOAPArticle implements. Builder assembles instances in code, and
 * equals, hashCode and toString depend only on the article.
 */
package com.lanlalio.app.a.fragment.activity.fines;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.lanlalio.app.a.api.model.fines.response.KOAPArticle;

import java.io.Serializable;
import java.util.HashMap;

public class FineKOAPFragmentArgs implements NavArgs {
    /**
     * Untyped map holding at most the "article" entry; the getters cast on read.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so callers go through fromBundle, fromSavedStateHandle or Builder.
     */
    private FineKOAPFragmentArgs() {
    }

    /**
     * Copies the given entries, which keeps a built instance apart from the builder that made it.
     */
    private FineKOAPFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static FineKOAPFragmentArgs fromBundle(Bundle bundle) {
        FineKOAPFragmentArgs __result = new FineKOAPFragmentArgs();
        // Needed before reading so the bundle can resolve the app's KOAPArticle class when
        // unparcelling.
        bundle.setClassLoader(FineKOAPFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("article")) {
            KOAPArticle article;
            // Checks the declared class, not the value: a KOAPArticle type implementing neither
            // interface would always end in UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(KOAPArticle.class) || Serializable.class.isAssignableFrom(
                    KOAPArticle.class)) {
                // The cast fails with ClassCastException if "article" holds some other type.
                article = (KOAPArticle) bundle.get("article");
            } else {
                throw new UnsupportedOperationException(KOAPArticle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A present key mapped to null counts as invalid, the same as a missing key.
            if (article == null) {
                throw new IllegalArgumentException("Argument \"article\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("article", article);
        } else {
            throw new IllegalArgumentException("Required argument \"article\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public static FineKOAPFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        FineKOAPFragmentArgs __result = new FineKOAPFragmentArgs();
        // Reads straight from the handle with only a cast; there is no interface check as in
        // fromBundle.
        if (savedStateHandle.contains("article")) {
            KOAPArticle article;
            article = (KOAPArticle) savedStateHandle.get("article");
            if (article == null) {
                throw new IllegalArgumentException("Argument \"article\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("article", article);
        } else {
            throw new IllegalArgumentException("Required argument \"article\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public KOAPArticle getArticle() {
        // Returns the stored "article" value after an unchecked cast.
        return (KOAPArticle) arguments.get("article");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Without the key the returned bundle is simply empty.
        if (arguments.containsKey("article")) {
            KOAPArticle article = (KOAPArticle) arguments.get("article");
            // Parcelable wins over Serializable when both apply, and a null article is also routed
            // to putParcelable.
            if (Parcelable.class.isAssignableFrom(KOAPArticle.class) || article == null) {
                __result.putParcelable("article", (Parcelable) Parcelable.class.cast(article));
            } else if (Serializable.class.isAssignableFrom(KOAPArticle.class)) {
                __result.putSerializable("article", (Serializable) Serializable.class.cast(article));
            } else {
                throw new UnsupportedOperationException(KOAPArticle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("article")) {
            KOAPArticle article = (KOAPArticle) arguments.get("article");
            // Same Parcelable-first rule as toBundle, applied to a fresh SavedStateHandle.
            if (Parcelable.class.isAssignableFrom(KOAPArticle.class) || article == null) {
                __result.set("article", (Parcelable) Parcelable.class.cast(article));
            } else if (Serializable.class.isAssignableFrom(KOAPArticle.class)) {
                __result.set("article", (Serializable) Serializable.class.cast(article));
            } else {
                throw new UnsupportedOperationException(KOAPArticle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        FineKOAPFragmentArgs that = (FineKOAPFragmentArgs) object;
        // Unequal as soon as one side holds the key and the other does not, whatever getArticle
        // returns.
        if (arguments.containsKey("article") != that.arguments.containsKey("article")) {
            return false;
        }
        // Null-safe comparison that relies on KOAPArticle.equals when an article is present.
        if (getArticle() != null ? !getArticle().equals(that.getArticle()) : that.getArticle() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // An article hash of 7 gives 31 * 1 + 7 = 38; with no article the result is 31.
        result = 31 * result + ((getArticle() != null ? getArticle().hashCode() : 0));
        return result;
    }

    @Override
    public String toString() {
        return "FineKOAPFragmentArgs{"
                + "article=" + getArticle()
                + "}";
    }

    /**
     * Builder with its own map; build copies it, so the builder stays reusable after building.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull KOAPArticle article) {
            if (article == null) {
                throw new IllegalArgumentException("Argument \"article\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("article", article);
        }

        /**
         * Takes the original's entries as they are, without a null check.
         */
        public Builder(@NonNull FineKOAPFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public FineKOAPFragmentArgs build() {
            // Goes through the copying constructor, so later setArticle calls leave this result
            // unchanged.
            FineKOAPFragmentArgs result = new FineKOAPFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setArticle(@NonNull KOAPArticle article) {
            if (article == null) {
                throw new IllegalArgumentException("Argument \"article\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("article", article);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public KOAPArticle getArticle() {
            return (KOAPArticle) arguments.get("article");
        }
    }
}
