/*
 * Wraps the item_account_simple layout, whose root is a ConstraintLayout, so callers reach its
 * currency text, currency flag image and number text through fields instead of repeated lookups.
 * The inflate overloads create the tree and hand it to bind. bind resolves the three children in a
 * fixed order and either returns a binding holding all of them or throws naming the first id not
 * found.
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

public final class ItemAccountSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView currency;

  @NonNull
  public final AppCompatImageView currencyFlag;

  @NonNull
  public final AppCompatTextView number;

  private ItemAccountSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView currency, @NonNull AppCompatImageView currencyFlag,
      @NonNull AppCompatTextView number) {
    this.rootView = rootView;
    this.currency = currency;
    this.currencyFlag = currencyFlag;
    this.number = number;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no container layout parameters apply and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the explicit addView below does it, which keeps
    // attaching and binding as two separate, ordered steps.
    View root = inflater.inflate(R.layout.item_account_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSimpleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported by name.
    int id;
    // The lookups run currency, currencyFlag, number; if several are missing, only the first in
    // that order is reported.
    missingId: {
      id = R.id.currency;
      AppCompatTextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.currencyFlag;
      AppCompatImageView currencyFlag = ViewBindings.findChildViewById(rootView, id);
      if (currencyFlag == null) {
        break missingId;
      }

      id = R.id.number;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only works on a tree whose top view is one.
      return new ItemAccountSimpleBinding((ConstraintLayout) rootView, currency, currencyFlag,
          number);
    }
    // If currencyFlag is the first view missing, id still holds R.id.currencyFlag, and its
    // resource name is placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
