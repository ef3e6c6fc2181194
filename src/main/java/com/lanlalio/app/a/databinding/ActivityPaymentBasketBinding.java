/*
 * Binds the payment basket layout to typed view references. bind looks up, in a fixed order, the
 * account and amount inputs, the two basket state containers, the pay button, the confirmation
 * container, the payments list and an included toolbar. It stops at the first ID it cannot find
 * and throws a NullPointerException that names it. Unlike the other bindings here, the public
 * rootView is not looked up but is the root itself, so rootView and getRoot() return the same
 * CoordinatorLayout.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;

public final class ActivityPaymentBasketBinding implements ViewBinding {
  /**
   * Named root because the public rootView field already takes that name; after bind, both refer
   * to the same object.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppCompatEditText account;

  @NonNull
  public final TextInputLayout accountWrap;

  @NonNull
  public final AppCompatEditText amount;

  @NonNull
  public final RelativeLayout basketContainsContainer;

  @NonNull
  public final LinearLayout basketEmptyContainer;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final LinearLayout confirmContainer;

  @NonNull
  public final RecyclerView paymentsList;

  /**
   * The same CoordinatorLayout as root, since bind passes the root view for both constructor
   * parameters.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * Private; only bind calls it. Two parameters share the CoordinatorLayout type and two share
   * AppCompatEditText, so bind's argument order must match exactly or views are silently swapped.
   */
  private ActivityPaymentBasketBinding(@NonNull CoordinatorLayout root,
      @NonNull AppCompatEditText account, @NonNull TextInputLayout accountWrap,
      @NonNull AppCompatEditText amount, @NonNull RelativeLayout basketContainsContainer,
      @NonNull LinearLayout basketEmptyContainer, @NonNull AppCompatButton btnPay,
      @NonNull LinearLayout confirmContainer, @NonNull RecyclerView paymentsList,
      @NonNull CoordinatorLayout rootView0, @NonNull ToolbarBinding toolbarBinding) {
    this.root = root;
    this.account = account;
    this.accountWrap = accountWrap;
    this.amount = amount;
    this.basketContainsContainer = basketContainsContainer;
    this.basketEmptyContainer = basketEmptyContainer;
    this.btnPay = btnPay;
    this.confirmContainer = confirmContainer;
    this.paymentsList = paymentsList;
    this.rootView = rootView0;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPaymentBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned View is the layout root rather than the parent;
    // a given parent still provides layout parameters.
    View root = inflater.inflate(R.layout.activity_payment_basket, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBasketBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still names the failed lookup after a break.
    int id;
    missingId: {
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

      id = R.id.amount;
      AppCompatEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.basket_contains_container;
      RelativeLayout basketContainsContainer = ViewBindings.findChildViewById(rootView, id);
      if (basketContainsContainer == null) {
        break missingId;
      }

      id = R.id.basket_empty_container;
      LinearLayout basketEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (basketEmptyContainer == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.confirm_container;
      LinearLayout confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.payments_list;
      RecyclerView paymentsList = ViewBindings.findChildViewById(rootView, id);
      if (paymentsList == null) {
        break missingId;
      }

      // Not searched for: the root itself is cast and reused, so this step can never report a
      // missing view. A root that is not a CoordinatorLayout throws ClassCastException here,
      // before the toolbar lookup runs.
      CoordinatorLayout rootView0 = (CoordinatorLayout) rootView;

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Wraps the included toolbar view in its nested binding; this runs only once every earlier
      // lookup has succeeded.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      return new ActivityPaymentBasketBinding((CoordinatorLayout) rootView, account, accountWrap,
          amount, basketContainsContainer, basketEmptyContainer, btnPay, confirmContainer,
          paymentsList, rootView0, binding_toolbarBinding);
    }
    // Reached only through a break. For example, if btn_pay is absent, id still holds R.id.btn_pay
    // and the message ends with its resource name, id/btn_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
