/*
 * Ties the item_mt_card_search layout to four typed fields under a ConstraintLayout root: a bank
 * image, a details container, and the holder-name and number text views. Inflation hands the new
 * tree to bind, which resolves the four children in declaration order, stops at the first absent
 * one and reports it by resource name.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

/**
 * Instances are immutable: all fields are final and are set once by the private constructor, which
 * only bind calls.
 */
public final class ItemMtCardSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mtBank;

  @NonNull
  public final LinearLayout mtCardDetails;

  @NonNull
  public final TextView mtCardHolderName;

  @NonNull
  public final TextView mtCardNumber;

  private ItemMtCardSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mtBank, @NonNull LinearLayout mtCardDetails,
      @NonNull TextView mtCardHolderName, @NonNull TextView mtCardNumber) {
    this.rootView = rootView;
    this.mtBank = mtBank;
    this.mtCardDetails = mtCardDetails;
    this.mtCardHolderName = mtCardHolderName;
    this.mtCardNumber = mtCardNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMtCardSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent against which its XML layout parameters could be
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMtCardSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mt_card_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMtCardSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // Example: a view that has mt_bank and mt_card_details but no mt_card_holder_name leaves id
    // set to mt_card_holder_name at the break. mt_card_number is then never looked up, and the
    // error names the holder-name id.
    missingId: {
      id = R.id.mt_bank;
      AppCompatImageView mtBank = ViewBindings.findChildViewById(rootView, id);
      if (mtBank == null) {
        break missingId;
      }

      id = R.id.mt_card_details;
      // The lookup's generic result is assigned to a LinearLayout. If the view with this id is of
      // another type, the assignment throws ClassCastException rather than the missing-view error.
      LinearLayout mtCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (mtCardDetails == null) {
        break missingId;
      }

      id = R.id.mt_card_holder_name;
      TextView mtCardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (mtCardHolderName == null) {
        break missingId;
      }

      id = R.id.mt_card_number;
      TextView mtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (mtCardNumber == null) {
        break missingId;
      }

      return new ItemMtCardSearchBinding((ConstraintLayout) rootView, mtBank, mtCardDetails,
          mtCardHolderName, mtCardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
