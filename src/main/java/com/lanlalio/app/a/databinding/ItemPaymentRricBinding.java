/*
 * Wraps one item_payment_rric row and holds six child references: a delete action, amount,
 * commission, icon, the nls text and a title. bind finds them in that order under the LinearLayout
 * root and builds the instance only when all six exist; otherwise it throws, naming the first
 * missing id. inflate and bind are the only ways to get an instance, and its fields never change
 * afterwards.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlalio.app.a.R;

/**
 * Binding for item_payment_rric, one bill of a utility account.
 */
public final class ItemPaymentRricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Typed as plain View, so callers have only View methods on it without a cast; bind requires
   * only that a view with this id exists.
   */
  @NonNull
  public final View actionDelete;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView commission;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nls;

  @NonNull
  public final TextView title;

  private ItemPaymentRricBinding(@NonNull LinearLayout root, @NonNull View actionDelete, @NonNull TextView amount, @NonNull TextView commission, @NonNull ImageView icon, @NonNull TextView nls, @NonNull TextView title) {
    this.rootView_ = root;
    this.actionDelete = actionDelete;
    this.amount = amount;
    this.commission = commission;
    this.icon = icon;
    this.nls = nls;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemPaymentRricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentRricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; the optional addView below does, so a null parent works only with
    // attachToParent false.
    View root = inflater.inflate(R.layout.item_payment_rric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentRricBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    // The six lookups run in sequence and stop at the first null. For example, with action_delete,
    // amount and commission present and icon absent, id ends as R.id.icon, and nls and title are
    // not searched.
    missingId: {
      id = R.id.action_delete;
      View actionDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.commission;
      TextView commission = ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nls;
      TextView nls = ViewBindings.findChildViewById(rootView, id);
      if (nls == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast on the root comes last, so a wrong root type is reported only after
      // all six children were found.
      return new ItemPaymentRricBinding((LinearLayout) rootView, actionDelete, amount, commission, icon, nls, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
