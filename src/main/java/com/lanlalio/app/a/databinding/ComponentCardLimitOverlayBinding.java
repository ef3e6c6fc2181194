/*
 * Binds a card-limit overlay whose layout is inflated straight into a view group supplied by the
 * caller, so that parent becomes the binding's root. inflate adds the layout's contents to the
 * parent, then bind searches the parent for a children frame, an image view and a spent frame.
 * Each child must be found, or bind throws with the first missing ID. No overload creates a
 * detached root; a parent is always required.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ComponentCardLimitOverlayBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. When created through inflate, this is the caller's parent and
   * not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout cardLimitChildrenFrame;

  @NonNull
  public final AppCompatImageView cardLimitSpent;

  @NonNull
  public final ConstraintLayout cardLimitSpentFrame;

  private ComponentCardLimitOverlayBinding(@NonNull View rootView,
      @NonNull FrameLayout cardLimitChildrenFrame, @NonNull AppCompatImageView cardLimitSpent,
      @NonNull ConstraintLayout cardLimitSpentFrame) {
    this.rootView = rootView;
    this.cardLimitChildrenFrame = cardLimitChildrenFrame;
    this.cardLimitSpent = cardLimitSpent;
    this.cardLimitSpentFrame = cardLimitSpentFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag: the content is always attached to parent, and the returned binding's
   * getRoot gives parent back.
   */
  @NonNull
  public static ComponentCardLimitOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this check fails fast with the message parent
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. Its return value is not
    // needed, since parent is bound next.
    inflater.inflate(R.layout.component_card_limit_overlay, parent);
    // The lookups in bind then search all of parent's children, including any views it held before
    // this inflate.
    return bind(parent);
  }

  @NonNull
  public static ComponentCardLimitOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // The children are checked in the order children frame, spent image, spent frame, and the
    // first one that is absent is the one reported.
    missingId: {
      id = R.id.cardLimitChildrenFrame;
      FrameLayout cardLimitChildrenFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardLimitChildrenFrame == null) {
        break missingId;
      }

      id = R.id.cardLimitSpent;
      AppCompatImageView cardLimitSpent = ViewBindings.findChildViewById(rootView, id);
      if (cardLimitSpent == null) {
        break missingId;
      }

      id = R.id.cardLimitSpentFrame;
      ConstraintLayout cardLimitSpentFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardLimitSpentFrame == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so unlike the LinearLayout-rooted
      // bindings, any view type works as the root here.
      return new ComponentCardLimitOverlayBinding(rootView, cardLimitChildrenFrame, cardLimitSpent,
          cardLimitSpentFrame);
    }
    // Only reached after a break. getResourceName gives the full package:type/entry name of the ID
    // in id, such as one ending in id/cardLimitSpent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
