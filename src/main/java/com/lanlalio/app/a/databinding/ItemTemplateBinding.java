/*
 * Binds the item_template layout to typed fields. inflate turns the layout into a view tree under
 * an optional parent, and bind looks up each required child by ID and wraps them in one immutable
 * holder. Both inflate overloads end in bind, so every instance comes from a successful lookup of
 * icon, in_basket_indicator, pinned_indicator and title. The root itself doubles as
 * templateItemLayout, and a missing child stops binding with a NullPointerException naming the
 * first absent ID.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.indicator.BadgeView;

public final class ItemTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final BadgeView inBasketIndicator;

  @NonNull
  public final AppCompatImageView pinnedIndicator;

  /**
   * Same object as the root view; bind makes no separate lookup for it.
   */
  @NonNull
  public final ConstraintLayout templateItemLayout;

  @NonNull
  public final AppCompatTextView title;

  private ItemTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull BadgeView inBasketIndicator, @NonNull AppCompatImageView pinnedIndicator,
      @NonNull ConstraintLayout templateItemLayout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.inBasketIndicator = inBasketIndicator;
    this.pinnedIndicator = pinnedIndicator;
    this.templateItemLayout = templateItemLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached. Attachment then happens only through addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.in_basket_indicator;
      BadgeView inBasketIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inBasketIndicator == null) {
        break missingId;
      }

      id = R.id.pinned_indicator;
      AppCompatImageView pinnedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pinnedIndicator == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException before any
      // binding is returned.
      ConstraintLayout templateItemLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemTemplateBinding((ConstraintLayout) rootView, icon, inBasketIndicator,
          pinnedIndicator, templateItemLayout, title);
    }
    // This is reached only through a break. If icon is found but pinned_indicator is not, id still
    // holds R.id.pinned_indicator and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
