/*
 * Binds the item_mt_card_manage layout: a ConstraintLayout root holding a progress bar, a details
 * container, expiry and number text views, a switch and an indicator container. bind looks up each
 * of the six children in a fixed order and builds the binding only after all are found, so every
 * public field is non-null once an instance exists. The inflate overloads only create the tree and
 * delegate to bind; calling bind on an existing view reuses that view without inflating.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ItemMtCardManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar mtActionProgress;

  @NonNull
  public final LinearLayout mtCardDetails;

  @NonNull
  public final AppCompatTextView mtCardExpire;

  @NonNull
  public final AppCompatTextView mtCardNumber;

  @NonNull
  public final SwitchCompat mtCardToggle;

  @NonNull
  public final LinearLayoutCompat mtIndicators;

  private ItemMtCardManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar mtActionProgress, @NonNull LinearLayout mtCardDetails,
      @NonNull AppCompatTextView mtCardExpire, @NonNull AppCompatTextView mtCardNumber,
      @NonNull SwitchCompat mtCardToggle, @NonNull LinearLayoutCompat mtIndicators) {
    this.rootView = rootView;
    this.mtActionProgress = mtActionProgress;
    this.mtCardDetails = mtCardDetails;
    this.mtCardExpire = mtCardExpire;
    this.mtCardNumber = mtCardNumber;
    this.mtCardToggle = mtCardToggle;
    this.mtIndicators = mtIndicators;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMtCardManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMtCardManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout parameters suited to that
    // parent, while the flag below alone decides whether it is attached.
    View root = inflater.inflate(R.layout.item_mt_card_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMtCardManageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // Lookup order decides which id is reported. If both mt_card_expire and mt_card_toggle are
    // absent, the block breaks at mt_card_expire first, so only that name appears in the error.
    missingId: {
      id = R.id.mt_action_progress;
      ProgressBar mtActionProgress = ViewBindings.findChildViewById(rootView, id);
      if (mtActionProgress == null) {
        break missingId;
      }

      id = R.id.mt_card_details;
      LinearLayout mtCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (mtCardDetails == null) {
        break missingId;
      }

      id = R.id.mt_card_expire;
      AppCompatTextView mtCardExpire = ViewBindings.findChildViewById(rootView, id);
      if (mtCardExpire == null) {
        break missingId;
      }

      id = R.id.mt_card_number;
      AppCompatTextView mtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (mtCardNumber == null) {
        break missingId;
      }

      id = R.id.mt_card_toggle;
      SwitchCompat mtCardToggle = ViewBindings.findChildViewById(rootView, id);
      if (mtCardToggle == null) {
        break missingId;
      }

      id = R.id.mt_indicators;
      LinearLayoutCompat mtIndicators = ViewBindings.findChildViewById(rootView, id);
      if (mtIndicators == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups succeed, so a wrong
      // root type surfaces as ClassCastException rather than as the missing-view error.
      return new ItemMtCardManageBinding((ConstraintLayout) rootView, mtActionProgress,
          mtCardDetails, mtCardExpire, mtCardNumber, mtCardToggle, mtIndicators);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that is out of step with these fields therefore fails at bind time instead of at
    // the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
