/*
 * Binds item_mt_recent_card, whose FrameLayout root contains a CardView, a bank image, and
 * holder-name and number text views. bind checks the four descendants one by one and constructs
 * the binding only when all of them exist.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ItemMtRecentCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView mtBankImage;

  /**
   * mtCard is a descendant found by id. It is a different object from the FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final CardView mtCard;

  @NonNull
  public final AppCompatTextView mtCardHolderName;

  @NonNull
  public final AppCompatTextView mtCardNumber;

  private ItemMtRecentCardBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView mtBankImage, @NonNull CardView mtCard,
      @NonNull AppCompatTextView mtCardHolderName, @NonNull AppCompatTextView mtCardNumber) {
    this.rootView = rootView;
    this.mtBankImage = mtBankImage;
    this.mtCard = mtCard;
    this.mtCardHolderName = mtCardHolderName;
    this.mtCardNumber = mtCardNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMtRecentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMtRecentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's layout parameters. The attachToParent flag alone
    // decides whether the root is added, and true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_mt_recent_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMtRecentCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    // Each step overwrites id before its lookup, so whenever the block is left early, id holds the
    // id that was just not found.
    missingId: {
      id = R.id.mt_bank_image;
      AppCompatImageView mtBankImage = ViewBindings.findChildViewById(rootView, id);
      if (mtBankImage == null) {
        break missingId;
      }

      id = R.id.mt_card;
      CardView mtCard = ViewBindings.findChildViewById(rootView, id);
      if (mtCard == null) {
        break missingId;
      }

      id = R.id.mt_card_holder_name;
      AppCompatTextView mtCardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (mtCardHolderName == null) {
        break missingId;
      }

      id = R.id.mt_card_number;
      AppCompatTextView mtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (mtCardNumber == null) {
        break missingId;
      }

      // Casting to FrameLayout is the last check: a root of another type throws ClassCastException
      // after every child has been found.
      return new ItemMtRecentCardBinding((FrameLayout) rootView, mtBankImage, mtCard,
          mtCardHolderName, mtCardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
