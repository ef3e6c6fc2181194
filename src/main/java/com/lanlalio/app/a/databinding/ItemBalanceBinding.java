/*
 * Binds the item_balance layout: a ConstraintLayout root holding a balance text, a currency flag
 * image and a currency name text. inflate creates the tree and passes its root to bind. bind
 * resolves the three children by id in order and returns a binding only when all are present;
 * otherwise it throws with the name of the first missing id.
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

/**
 * Created only by bind through the private constructor, so every public field refers to a view
 * that was found.
 */
public final class ItemBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView balance;

  @NonNull
  public final AppCompatImageView currencyFlag;

  @NonNull
  public final AppCompatTextView currencyName;

  private ItemBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView balance, @NonNull AppCompatImageView currencyFlag,
      @NonNull AppCompatTextView currencyName) {
    this.rootView = rootView;
    this.balance = balance;
    this.currencyFlag = currencyFlag;
    this.currencyName = currencyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is kept detached so attaching happens only through the explicit addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported by name.
    int id;
    // Order is balance, currencyFlag, currencyName; id is assigned before each lookup so a break
    // leaves it on the view that failed.
    missingId: {
      id = R.id.balance;
      AppCompatTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.currencyFlag;
      AppCompatImageView currencyFlag = ViewBindings.findChildViewById(rootView, id);
      if (currencyFlag == null) {
        break missingId;
      }

      id = R.id.currencyName;
      AppCompatTextView currencyName = ViewBindings.findChildViewById(rootView, id);
      if (currencyName == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root a requirement of this layout's binding.
      return new ItemBalanceBinding((ConstraintLayout) rootView, balance, currencyFlag,
          currencyName);
    }
    // If balance is missing, no other lookup runs and the message names R.id.balance even if the
    // others are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
