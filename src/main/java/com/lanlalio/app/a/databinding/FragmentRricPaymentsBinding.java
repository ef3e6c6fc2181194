/*
 * Keeps typed references to the views of the fragment_rric_payments layout, including the account
 * and amount inputs, the two buttons, the owner and confirm containers, and the scroll view with
 * its indicator. Both inflate methods hand their result to bind, which resolves every id in a
 * fixed order and only then calls the private constructor. So an instance either has all twelve
 * child references set or is never created, and bind throws naming the missing id.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.input.amount.AmountEditText;

public final class FragmentRricPaymentsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the root it receives to CoordinatorLayout, so a layout
   * with a different root type fails in bind with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatEditText account;

  @NonNull
  public final TextInputLayout accountWrap;

  @NonNull
  public final AmountEditText amountTotal;

  @NonNull
  public final AppCompatButton btnClear;

  @NonNull
  public final AppCompatButton btnMake;

  @NonNull
  public final LinearLayout confirmContainer;

  @NonNull
  public final LinearLayout includedLayout;

  @NonNull
  public final TextView ownerAddress;

  @NonNull
  public final LinearLayout ownerContainer;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final ScrollView paymentsScroll;

  @NonNull
  public final AppCompatTextView paymentsScrollIndicator;

  /**
   * Private, so bind is the only path to an instance; it stores the references as given and checks
   * nothing itself.
   */
  private FragmentRricPaymentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText account, @NonNull TextInputLayout accountWrap,
      @NonNull AmountEditText amountTotal, @NonNull AppCompatButton btnClear,
      @NonNull AppCompatButton btnMake, @NonNull LinearLayout confirmContainer,
      @NonNull LinearLayout includedLayout, @NonNull TextView ownerAddress,
      @NonNull LinearLayout ownerContainer, @NonNull TextView ownerName,
      @NonNull ScrollView paymentsScroll, @NonNull AppCompatTextView paymentsScrollIndicator) {
    this.rootView = rootView;
    this.account = account;
    this.accountWrap = accountWrap;
    this.amountTotal = amountTotal;
    this.btnClear = btnClear;
    this.btnMake = btnMake;
    this.confirmContainer = confirmContainer;
    this.includedLayout = includedLayout;
    this.ownerAddress = ownerAddress;
    this.ownerContainer = ownerContainer;
    this.ownerName = ownerName;
    this.paymentsScroll = paymentsScroll;
    this.paymentsScrollIndicator = paymentsScrollIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRricPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is attached nowhere and its layout_ attributes get no
    // parent to apply to; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRricPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, while a non-null parent still supplies layout params; attaching is then done by
    // hand. attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_rric_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRricPaymentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so at a break id holds the view just found
      // missing; if account_wrap and btn_make were both absent, the break fires at account_wrap
      // and only that id is reported.
      id = R.id.account;
      AppCompatEditText account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.account_wrap;
      TextInputLayout accountWrap = ViewBindings.findChildViewById(rootView, id);
      if (accountWrap == null) {
        break missingId;
      }

      id = R.id.amount_total;
      AmountEditText amountTotal = ViewBindings.findChildViewById(rootView, id);
      if (amountTotal == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      AppCompatButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_make;
      AppCompatButton btnMake = ViewBindings.findChildViewById(rootView, id);
      if (btnMake == null) {
        break missingId;
      }

      id = R.id.confirm_container;
      LinearLayout confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.included_layout;
      LinearLayout includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }

      id = R.id.owner_address;
      TextView ownerAddress = ViewBindings.findChildViewById(rootView, id);
      if (ownerAddress == null) {
        break missingId;
      }

      id = R.id.owner_container;
      LinearLayout ownerContainer = ViewBindings.findChildViewById(rootView, id);
      if (ownerContainer == null) {
        break missingId;
      }

      id = R.id.owner_name;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.payments_scroll;
      ScrollView paymentsScroll = ViewBindings.findChildViewById(rootView, id);
      if (paymentsScroll == null) {
        break missingId;
      }

      id = R.id.payments_scroll_indicator;
      AppCompatTextView paymentsScrollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (paymentsScrollIndicator == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; none of them checks the root's own type,
      // which the cast then requires to be CoordinatorLayout.
      return new FragmentRricPaymentsBinding((CoordinatorLayout) rootView, account, accountWrap,
          amountTotal, btnClear, btnMake, confirmContainer, includedLayout, ownerAddress,
          ownerContainer, ownerName, paymentsScroll, paymentsScrollIndicator);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; an id
    // unknown to the resources makes it throw Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
