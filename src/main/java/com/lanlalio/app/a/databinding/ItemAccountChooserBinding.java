/*
 * Keeps typed references to the item_account_chooser layout's views: balance, name and number text
 * views and two images, creditCardIndicator and flag. inflate passes the new root to bind, which
 * looks up five ids in order and calls the private constructor only when all exist, so a built
 * instance never holds a null field; otherwise it throws naming the first missing id.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ItemAccountChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final AppCompatImageView creditCardIndicator;

  @NonNull
  public final AppCompatImageView flag;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  private ItemAccountChooserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balance,
      @NonNull AppCompatImageView creditCardIndicator, @NonNull AppCompatImageView flag,
      @NonNull TextView name, @NonNull TextView number) {
    this.rootView = rootView;
    this.balance = balance;
    this.creditCardIndicator = creditCardIndicator;
    this.flag = flag;
    this.name = name;
    this.number = number;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item's own root, with a non-null parent
    // giving layout params; attachToParent true needs that parent non-null for addView.
    View root = inflater.inflate(R.layout.item_account_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountChooserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Shares the balance and number ids with ItemAccountBinding, but each lookup searches only
      // under this rootView.
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.credit_card_indicator;
      AppCompatImageView creditCardIndicator = ViewBindings.findChildViewById(rootView, id);
      if (creditCardIndicator == null) {
        break missingId;
      }

      id = R.id.flag;
      AppCompatImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // Reached only after all five lookups pass; the cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new ItemAccountChooserBinding((ConstraintLayout) rootView, balance,
          creditCardIndicator, flag, name, number);
    }
    // id still holds the failed lookup's id; for example, a missing flag view stops the chain
    // before name and number, and the message carries flag's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
