/*
 * Maps the account_check_dialog_item layout, a LinearLayout root with a balance and a number
 * TextView, onto typed fields for one list row. Either inflate it, which passes the new view to
 * bind, or hand an existing row view to bind. bind looks up the two children in a fixed order and
 * builds the binding only when both are found; otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class AccountCheckDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acdBalance;

  @NonNull
  public final TextView acdNumber;

  private AccountCheckDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acdBalance, @NonNull TextView acdNumber) {
    this.rootView = rootView;
    this.acdBalance = acdBalance;
    this.acdNumber = acdNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCheckDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCheckDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; the view is added to it separately
    // below, so attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.account_check_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCheckDialogItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      TextView acdBalance = ViewBindings.findChildViewById(rootView, R.id.acd_balance);
      if (acdBalance == null) {
        id = R.id.acd_balance;
        break missingId;
      }
      // Checks run in order, so if both acd_balance and acd_number are absent, only acd_balance is
      // named in the exception.
      TextView acdNumber = ViewBindings.findChildViewById(rootView, R.id.acd_number);
      if (acdNumber == null) {
        id = R.id.acd_number;
        break missingId;
      }
      // Reaching this line means both lookups succeeded; the root cast still throws
      // ClassCastException if the row's root is not a LinearLayout.
      return new AccountCheckDialogItemBinding((LinearLayout) rootView, acdBalance, acdNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
