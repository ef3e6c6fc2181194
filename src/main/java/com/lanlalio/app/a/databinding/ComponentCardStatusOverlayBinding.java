/*
 * Binds a card-status overlay that is inflated into, and rooted at, a view group supplied by the
 * caller. inflate first checks that parent is non-null, attaches the layout's views to it, and
 * binds parent. bind then looks up a children frame, an indicator image and an overlay frame under
 * that root. The binding is built only if all three exist; otherwise a NullPointerException names
 * the first absent ID.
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

public final class ComponentCardStatusOverlayBinding implements ViewBinding {
  /**
   * After inflate, this is the caller's parent itself. getRoot therefore returns a view that
   * existed before the overlay was added.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout cardStatusChildrenFrame;

  @NonNull
  public final AppCompatImageView cardStatusIndicatorImageView;

  @NonNull
  public final ConstraintLayout cardStatusOverlayFrame;

  private ComponentCardStatusOverlayBinding(@NonNull View rootView,
      @NonNull FrameLayout cardStatusChildrenFrame,
      @NonNull AppCompatImageView cardStatusIndicatorImageView,
      @NonNull ConstraintLayout cardStatusOverlayFrame) {
    this.rootView = rootView;
    this.cardStatusChildrenFrame = cardStatusChildrenFrame;
    this.cardStatusIndicatorImageView = cardStatusIndicatorImageView;
    this.cardStatusOverlayFrame = cardStatusOverlayFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCardStatusOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation on parent is not checked at run time. This explicit test gives a
    // NullPointerException with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent. Each call adds
    // another copy of the overlay's views to it.
    inflater.inflate(R.layout.component_card_status_overlay, parent);
    // Because parent is bound rather than the inflated view, the lookups cover every child of
    // parent. If two copies were inflated, each lookup returns whichever match it reaches first.
    return bind(parent);
  }

  @NonNull
  public static ComponentCardStatusOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // The three lookups are tried in a fixed order, so with both the indicator image and the
    // overlay frame absent, the error names cardStatusIndicatorImageView.
    missingId: {
      id = R.id.cardStatusChildrenFrame;
      FrameLayout cardStatusChildrenFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusChildrenFrame == null) {
        break missingId;
      }

      id = R.id.cardStatusIndicatorImageView;
      // The target type comes from the local variable. A view under this id that is not an
      // AppCompatImageView throws ClassCastException instead of producing the missing-view error.
      AppCompatImageView cardStatusIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.cardStatusOverlayFrame;
      ConstraintLayout cardStatusOverlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusOverlayFrame == null) {
        break missingId;
      }

      // No cast is applied to rootView, because the field is a plain View.
      return new ComponentCardStatusOverlayBinding(rootView, cardStatusChildrenFrame,
          cardStatusIndicatorImageView, cardStatusOverlayFrame);
    }
    // id keeps the value of the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
