/*
 * Keeps typed references to the views of the content_card layout: a CardView container, image
 * layers, text fields, an extra LinearLayout and two overlay views. inflate builds the tree and
 * hands the root to bind. bind checks ten child ids in a fixed order and throws a
 * NullPointerException naming the first one that is missing. getRoot returns the top
 * ConstraintLayout, while each child reference is a public final field set once in the
 * constructor.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.indicator.CardLimitOverlay;
import com.lanlalio.app.a.element.ui.indicator.CardStatusOverlay;

public final class ContentCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, this is a child CardView found by id, not the binding's root; getRoot
   * returns the enclosing ConstraintLayout.
   */
  @NonNull
  public final CardView cardContainerRootView;

  @NonNull
  public final AppCompatImageView cardItemBackground;

  @NonNull
  public final AppCompatTextView cardItemExpiration;

  @NonNull
  public final LinearLayout cardItemExtraContainer;

  @NonNull
  public final AppCompatImageView cardItemForeground;

  @NonNull
  public final AppCompatImageView cardItemIcon;

  @NonNull
  public final CardLimitOverlay cardItemLimitOverlay;

  @NonNull
  public final AppCompatTextView cardItemName;

  @NonNull
  public final AppCompatTextView cardItemNumber;

  @NonNull
  public final CardStatusOverlay cardItemStatusOverlay;

  /**
   * Private so that a binding exists only after bind has found all ten views; it stores each
   * without further checks.
   */
  private ContentCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContainerRootView, @NonNull AppCompatImageView cardItemBackground,
      @NonNull AppCompatTextView cardItemExpiration, @NonNull LinearLayout cardItemExtraContainer,
      @NonNull AppCompatImageView cardItemForeground, @NonNull AppCompatImageView cardItemIcon,
      @NonNull CardLimitOverlay cardItemLimitOverlay, @NonNull AppCompatTextView cardItemName,
      @NonNull AppCompatTextView cardItemNumber,
      @NonNull CardStatusOverlay cardItemStatusOverlay) {
    this.rootView = rootView;
    this.cardContainerRootView = cardContainerRootView;
    this.cardItemBackground = cardItemBackground;
    this.cardItemExpiration = cardItemExpiration;
    this.cardItemExtraContainer = cardItemExtraContainer;
    this.cardItemForeground = cardItemForeground;
    this.cardItemIcon = cardItemIcon;
    this.cardItemLimitOverlay = cardItemLimitOverlay;
    this.cardItemName = cardItemName;
    this.cardItemNumber = cardItemNumber;
    this.cardItemStatusOverlay = cardItemStatusOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root receives no layout parameters from a container until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for that
    // parent while still returning the root itself. Attachment, if asked for, follows separately
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a null result breaks out with id still naming
    // that view. If both card_item_icon and card_item_name were absent, only card_item_icon would
    // be reported, because it is checked first.
    missingId: {
      id = R.id.card_container_root_view;
      CardView cardContainerRootView = ViewBindings.findChildViewById(rootView, id);
      if (cardContainerRootView == null) {
        break missingId;
      }

      id = R.id.card_item_background;
      AppCompatImageView cardItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardItemBackground == null) {
        break missingId;
      }

      id = R.id.card_item_expiration;
      AppCompatTextView cardItemExpiration = ViewBindings.findChildViewById(rootView, id);
      if (cardItemExpiration == null) {
        break missingId;
      }

      id = R.id.card_item_extra_container;
      LinearLayout cardItemExtraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardItemExtraContainer == null) {
        break missingId;
      }

      id = R.id.card_item_foreground;
      AppCompatImageView cardItemForeground = ViewBindings.findChildViewById(rootView, id);
      if (cardItemForeground == null) {
        break missingId;
      }

      id = R.id.card_item_icon;
      AppCompatImageView cardItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardItemIcon == null) {
        break missingId;
      }

      id = R.id.card_item_limit_overlay;
      CardLimitOverlay cardItemLimitOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardItemLimitOverlay == null) {
        break missingId;
      }

      id = R.id.card_item_name;
      AppCompatTextView cardItemName = ViewBindings.findChildViewById(rootView, id);
      if (cardItemName == null) {
        break missingId;
      }

      id = R.id.card_item_number;
      AppCompatTextView cardItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardItemNumber == null) {
        break missingId;
      }

      id = R.id.card_item_status_overlay;
      CardStatusOverlay cardItemStatusOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardItemStatusOverlay == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a top view of another type throws ClassCastException
      // here even though all lookups passed.
      return new ContentCardBinding((ConstraintLayout) rootView, cardContainerRootView,
          cardItemBackground, cardItemExpiration, cardItemExtraContainer, cardItemForeground,
          cardItemIcon, cardItemLimitOverlay, cardItemName, cardItemNumber, cardItemStatusOverlay);
    }
    // getResourceName yields the full package:id/entry form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
