/*
 * Binds the open-credit form layout to typed fields. inflate builds the tree from
 * fragment_open_credit and passes it to bind, which finds each required child by id and hands them
 * to the private constructor. The root must be a CoordinatorLayout, exposed only through getRoot,
 * while the loader here is an ordinary child found by id. Lookups run in a fixed order and stop at
 * the first absent view, throwing a NullPointerException that names its resource id.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.input.amount.AmountEditText;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

public final class FragmentOpenCreditBinding implements ViewBinding {
  /**
   * Private and typed as CoordinatorLayout so getRoot can return the concrete type instead of a
   * plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText accountCredit;

  @NonNull
  public final TextInputLayout accountCreditWrap;

  @NonNull
  public final AmountEditText amount;

  @NonNull
  public final TextInputLayout amountWrap;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final LinearLayoutCompat confirmContainer;

  @NonNull
  public final FrameLayout creditFormContainer;

  /**
   * Found as a child by the loader id, unlike the multi-transfer search binding, where the loader
   * is the root itself.
   */
  @NonNull
  public final StateableProgressLoader loader;

  private FragmentOpenCreditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText accountCredit, @NonNull TextInputLayout accountCreditWrap,
      @NonNull AmountEditText amount, @NonNull TextInputLayout amountWrap,
      @NonNull AppCompatButton btnNext, @NonNull LinearLayoutCompat confirmContainer,
      @NonNull FrameLayout creditFormContainer, @NonNull StateableProgressLoader loader) {
    this.rootView = rootView;
    this.accountCredit = accountCredit;
    this.accountCreditWrap = accountCreditWrap;
    this.amount = amount;
    this.amountWrap = amountWrap;
    this.btnNext = btnNext;
    this.confirmContainer = confirmContainer;
    this.creditFormContainer = creditFormContainer;
    this.loader = loader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller gets a detached tree and must add getRoot() somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only lends layout params, and the attach happens
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_open_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenCreditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the view being looked up, so a break from any check leaves it naming the
    // first missing view in this order: account_credit, account_credit_wrap, amount, and so on
    // down to loader.
    missingId: {
      id = R.id.account_credit;
      TextInputEditText accountCredit = ViewBindings.findChildViewById(rootView, id);
      if (accountCredit == null) {
        break missingId;
      }

      id = R.id.account_credit_wrap;
      TextInputLayout accountCreditWrap = ViewBindings.findChildViewById(rootView, id);
      if (accountCreditWrap == null) {
        break missingId;
      }

      id = R.id.amount;
      AmountEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_wrap;
      TextInputLayout amountWrap = ViewBindings.findChildViewById(rootView, id);
      if (amountWrap == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.confirm_container;
      LinearLayoutCompat confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.credit_form_container;
      FrameLayout creditFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditFormContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root cast runs only after all eight child lookups pass, so a layout whose root is not
      // a CoordinatorLayout finds every child and then fails here with a ClassCastException.
      return new FragmentOpenCreditBinding((CoordinatorLayout) rootView, accountCredit,
          accountCreditWrap, amount, amountWrap, btnNext, confirmContainer, creditFormContainer,
          loader);
    }
    // Turns the numeric id into its resource name for the message, so a missing btn_next is
    // reported by that entry name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
