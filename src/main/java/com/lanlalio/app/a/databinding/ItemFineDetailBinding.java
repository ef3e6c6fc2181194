/*
 * Binds seven child views under the CardView root of item_fine_detail: three buttons, three text
 * views and one image. inflate builds the tree, adds it to parent only when attachToParent is
 * true, and passes it to bind. bind looks the children up in field order and stops at the first ID
 * it cannot find, throwing a NullPointerException that names it, so a returned instance has all
 * seven fields set.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ItemFineDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Like every public field here, set once in the constructor and non-null on any instance
   * returned by bind.
   */
  @NonNull
  public final AppCompatButton actionKoap;

  @NonNull
  public final AppCompatButton actionMore;

  @NonNull
  public final AppCompatButton actionPay;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView image;

  private ItemFineDetailBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton actionKoap, @NonNull AppCompatButton actionMore,
      @NonNull AppCompatButton actionPay, @NonNull TextView amount, @NonNull TextView date,
      @NonNull TextView description, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.actionKoap = actionKoap;
    this.actionMore = actionMore;
    this.actionPay = actionPay;
    this.amount = amount;
    this.date = date;
    this.description = description;
    this.image = image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fine_detail, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFineDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each one stores its ID first. For example, if action_koap
    // and action_more are found but action_pay is not, id holds R.id.action_pay, the remaining
    // four lookups are skipped, and the message names action_pay.
    missingId: {
      id = R.id.action_koap;
      AppCompatButton actionKoap = ViewBindings.findChildViewById(rootView, id);
      if (actionKoap == null) {
        break missingId;
      }

      id = R.id.action_more;
      AppCompatButton actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.action_pay;
      AppCompatButton actionPay = ViewBindings.findChildViewById(rootView, id);
      if (actionPay == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The last lookup; reaching the constructor means all seven children were found.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ItemFineDetailBinding((CardView) rootView, actionKoap, actionMore, actionPay,
          amount, date, description, image);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
