/*
 * Binds the item_card layout, a ConstraintLayout root with nine required children: background and
 * foreground images, balance, name and number texts, a brand image, a CardView, and limit and
 * status overlays of the app's own types. The inflate overloads build the tree and hand it to
 * bind. bind looks each child up by id in a fixed order and throws on the first one missing, so a
 * returned binding has every field set. Callers then fill the card through the fields without
 * searching the tree again.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * Fields are final and reference the live views, so the binding stays tied to one inflated tree.
 */
public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatTextView balance;

  @NonNull
  public final AppCompatImageView brand;

  /**
   * Kept as a field of its own even though the other views are found by searching from the root,
   * not from this view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView foreground;

  /**
   * Typed as CardLimitOverlay, so the view found under limit_overlay must be of that class for the
   * assignment to succeed.
   */
  @NonNull
  public final CardLimitOverlay limitOverlay;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView number;

  /**
   * Like limitOverlay, the view under status_overlay must be of its declared class.
   */
  @NonNull
  public final CardStatusOverlay statusOverlay;

  private ItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatTextView balance,
      @NonNull AppCompatImageView brand, @NonNull CardView cardView,
      @NonNull AppCompatImageView foreground, @NonNull CardLimitOverlay limitOverlay,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView number,
      @NonNull CardStatusOverlay statusOverlay) {
    this.rootView = rootView;
    this.background = background;
    this.balance = balance;
    this.brand = brand;
    this.cardView = cardView;
    this.foreground = foreground;
    this.limitOverlay = limitOverlay;
    this.name = name;
    this.number = number;
    this.statusOverlay = statusOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the card root is detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root's layout attributes apply without adding it;
    // addView below adds it only when asked.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported by name.
    int id;
    // Nine lookups run from background to status_overlay; the search reaches views below the root
    // whatever their nesting, and a null stops it with id on that view.
    missingId: {
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.balance;
      // Looked up by its own id under this layout's root, apart from the balance view bound in
      // other layouts.
      AppCompatTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.brand;
      AppCompatImageView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.foreground;
      AppCompatImageView foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.limit_overlay;
      CardLimitOverlay limitOverlay = ViewBindings.findChildViewById(rootView, id);
      if (limitOverlay == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.status_overlay;
      CardStatusOverlay statusOverlay = ViewBindings.findChildViewById(rootView, id);
      if (statusOverlay == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new ItemCardBinding((ConstraintLayout) rootView, background, balance, brand, cardView,
          foreground, limitOverlay, name, number, statusOverlay);
    }
    // For example, if the first five views are found but limit_overlay is not, the message names
    // R.id.limit_overlay and the last three ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
