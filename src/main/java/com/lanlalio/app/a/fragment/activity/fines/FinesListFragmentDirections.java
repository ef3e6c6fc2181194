/*
 * Builds the two navigation actions out of the fines list: one to a fine's details carrying the
 * fine, one to the article screen carrying a KOAPArticle. Each action keeps its single argument in
 * a map and rejects null both at construction and in its setter. getArguments turns that argument
 * into a Bundle when the action is used. Equality and hashing cover both the argument and the
 * action id.
 */
package com.lanlalio.app.a.fragment.activity.fines;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.fines.response.KOAPArticle;
import com.lanlalio.app.a.api.model.fines.response.MVDResponse;

import java.io.Serializable;
import java.util.HashMap;

public class FinesListFragmentDirections {
  /**
   * Private constructor: the class is only a home for the static factories and action types.
   */
  private FinesListFragmentDirections() {
  }

  @NonNull
  public static ActionDetailFine actionDetailFine(@NonNull MVDResponse detail) {
    return new ActionDetailFine(detail);
  }

  @NonNull
  public static ActionKoapArticleFine actionKoapArticleFine(@NonNull KOAPArticle article) {
    return new ActionKoapArticleFine(article);
  }

  /**
   * Action with id action_detailFine whose bundle carries the fine under "detail".
   */
  public static class ActionDetailFine implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDetailFine(@NonNull MVDResponse detail) {
      if (detail == null) {
        throw new IllegalArgumentException("Argument \"detail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("detail", detail);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDetailFine setDetail(@NonNull MVDResponse detail) {
      if (detail == null) {
        throw new IllegalArgumentException("Argument \"detail\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored fine and returns this action, so calls can be chained before navigate.
      this.arguments.put("detail", detail);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("detail")) {
        MVDResponse detail = (MVDResponse) arguments.get("detail");
        // Parcelable wins when the type supports it; otherwise Serializable is used; a type that
        // is neither fails only when the bundle is built, not when the action is created.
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

    @NonNull
    @SuppressWarnings("unchecked")
    public MVDResponse getDetail() {
      return (MVDResponse) arguments.get("detail");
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
      ActionDetailFine that = (ActionDetailFine) object;
      // Two actions are equal only if both have or both lack the argument, the fines are equal and
      // the action ids match.
      if (arguments.containsKey("detail") != that.arguments.containsKey("detail")) {
        return false;
      }
      if (getDetail() != null ? !getDetail().equals(that.getDetail()) : that.getDetail() != null) {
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
      // For a fine with hash h the result is 31 * (31 + h) plus the action id.
      result = 31 * result + (getDetail() != null ? getDetail().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDetailFine(actionId=" + getActionId() + "){"
          + "detail=" + getDetail()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_detailFine;
    }
  }

  /**
   * Action with id action_koapArticleFine whose bundle carries the article under "article",
   * following the same rules as ActionDetailFine.
   */
  public static class ActionKoapArticleFine implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionKoapArticleFine(@NonNull KOAPArticle article) {
      if (article == null) {
        throw new IllegalArgumentException("Argument \"article\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("article", article);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionKoapArticleFine setArticle(@NonNull KOAPArticle article) {
      if (article == null) {
        throw new IllegalArgumentException("Argument \"article\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored article and returns this action for chaining.
      this.arguments.put("article", article);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("article")) {
        KOAPArticle article = (KOAPArticle) arguments.get("article");
        // Same order of storage choices as the detail action: Parcelable, then Serializable,
        // otherwise UnsupportedOperationException.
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

    @NonNull
    @SuppressWarnings("unchecked")
    public KOAPArticle getArticle() {
      return (KOAPArticle) arguments.get("article");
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
      ActionKoapArticleFine that = (ActionKoapArticleFine) object;
      if (arguments.containsKey("article") != that.arguments.containsKey("article")) {
        return false;
      }
      if (getArticle() != null ? !getArticle().equals(that.getArticle()) : that.getArticle() != null) {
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
      // For an article with hash h the result is 31 * (31 + h) plus the action id.
      result = 31 * result + (getArticle() != null ? getArticle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionKoapArticleFine(actionId=" + getActionId() + "){"
          + "article=" + getArticle()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_koapArticleFine;
    }
  }
}
