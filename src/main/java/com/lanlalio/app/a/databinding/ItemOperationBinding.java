/*
 * Binds the item_operation layout, exposing twelve views under a ConstraintLayout root. These are
 * text views for amount, exchange, title and subtitle, an emoji text view with a background image,
 * an icon, a circular photo view, a hold indicator frame, a type indicator image and two linear
 * layouts. Inflation always ends in bind, which looks up the twelve children in alphabetical field
 * order and constructs the binding only once each has been found. Because every field is final and
 * checked before construction, code holding an instance can use any of them without null checks.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.graphics.CircleImageView;

public final class ItemOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout detailLayout;

  /**
   * Typed as the androidx emoji2 EmojiTextView, so an element with this id of another class fails
   * the typed assignment in bind.
   */
  @NonNull
  public final EmojiTextView emoji;

  @NonNull
  public final AppCompatImageView emojiBackground;

  @NonNull
  public final TextView exchange;

  @NonNull
  public final FrameLayout holdIndicator;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Typed as the app's CircleImageView rather than a platform image view, so the layout must
   * declare that class for the photo id.
   */
  @NonNull
  public final CircleImageView photo;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView transactionTypeIndicator;

  /**
   * Takes the twelve views, after the root, in the same order bind finds them. Swapping two
   * arguments of the same type, such as title and subtitle, would compile but bind the wrong
   * views.
   */
  private ItemOperationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull LinearLayout detailLayout, @NonNull EmojiTextView emoji,
      @NonNull AppCompatImageView emojiBackground, @NonNull TextView exchange,
      @NonNull FrameLayout holdIndicator, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout mainLayout, @NonNull CircleImageView photo,
      @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull AppCompatImageView transactionTypeIndicator) {
    this.rootView = rootView;
    this.amount = amount;
    this.detailLayout = detailLayout;
    this.emoji = emoji;
    this.emojiBackground = emojiBackground;
    this.exchange = exchange;
    this.holdIndicator = holdIndicator;
    this.icon = icon;
    this.mainLayout = mainLayout;
    this.photo = photo;
    this.subtitle = subtitle;
    this.title = title;
    this.transactionTypeIndicator = transactionTypeIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here. That is fine when attachToParent is false, but when it is true,
    // addView on null throws NullPointerException.
    View root = inflater.inflate(R.layout.item_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // Example: if detail_layout is absent, the block exits after the amount lookup with id equal
    // to R.id.detail_layout. The message then names detail_layout, and the remaining ten lookups
    // never run.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.emoji;
      EmojiTextView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.emoji_background;
      AppCompatImageView emojiBackground = ViewBindings.findChildViewById(rootView, id);
      if (emojiBackground == null) {
        break missingId;
      }

      id = R.id.exchange;
      TextView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.hold_indicator;
      FrameLayout holdIndicator = ViewBindings.findChildViewById(rootView, id);
      if (holdIndicator == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.photo;
      CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transaction_type_indicator;
      AppCompatImageView transactionTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeIndicator == null) {
        break missingId;
      }

      // All twelve checks have passed, so the root cast to ConstraintLayout is the only remaining
      // way bind can fail.
      return new ItemOperationBinding((ConstraintLayout) rootView, amount, detailLayout, emoji,
          emojiBackground, exchange, holdIndicator, icon, mainLayout, photo, subtitle, title,
          transactionTypeIndicator);
    }
    // getResourceName expands the int id into its package-qualified resource name, and that name
    // is what the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
