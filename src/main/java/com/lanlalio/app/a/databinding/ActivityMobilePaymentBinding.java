/*
 * Holds the views of the mobile payment layout so the screen can reach them as fields. inflate
 * creates the layout, and bind looks up each required view in turn. Any missing view stops bind
 * with a NullPointerException naming that view's resource, so a returned binding has every field
 * non-null. The toolbar is a nested layout that gets its own ToolbarBinding, built from the view
 * that was found.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.input.amount.AmountEditText;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

/**
 * Binding for activity_mobile_payment. getRoot() and rootView are the same CoordinatorLayout.
 */
public final class ActivityMobilePaymentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final AppCompatEditText accountFrom;

  @NonNull
  public final TextInputLayout accountFromWrap;

  @NonNull
  public final TextView address;

  /**
   * Typed as the app's AmountEditText, so bind needs that class at the amount id, not a plain
   * EditText.
   */
  @NonNull
  public final AmountEditText amount;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final EditText code;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout infoContainer;

  /**
   * Likewise, the view at loader must be a StateableProgressLoader.
   */
  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView merchant;

  @NonNull
  public final LinearLayout repeatContainer;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView store;

  /**
   * A binding of its own rather than a view, made from the included view found under
   * toolbar_binding.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityMobilePaymentBinding(@NonNull CoordinatorLayout root, @NonNull AppCompatEditText accountFrom, @NonNull TextInputLayout accountFromWrap, @NonNull TextView address, @NonNull AmountEditText amount, @NonNull Button btnPay, @NonNull Button btnRetry, @NonNull EditText code, @NonNull LinearLayout codeContainer, @NonNull LinearLayout detailsContainer, @NonNull TextView info, @NonNull LinearLayout infoContainer, @NonNull StateableProgressLoader loader, @NonNull ImageView logo, @NonNull TextView merchant, @NonNull LinearLayout repeatContainer, @NonNull CoordinatorLayout rootView, @NonNull TextView store, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView_ = root;
    this.accountFrom = accountFrom;
    this.accountFromWrap = accountFromWrap;
    this.address = address;
    this.amount = amount;
    this.btnPay = btnPay;
    this.btnRetry = btnRetry;
    this.code = code;
    this.codeContainer = codeContainer;
    this.detailsContainer = detailsContainer;
    this.info = info;
    this.infoContainer = infoContainer;
    this.loader = loader;
    this.logo = logo;
    this.merchant = merchant;
    this.repeatContainer = repeatContainer;
    this.rootView = rootView;
    this.store = store;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMobilePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobilePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own root view, which keeps
    // bind's casts valid; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_mobile_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries the ids below; the root itself must be a
   * CoordinatorLayout, or the casts at the end fail.
   */
  @NonNull
  public static ActivityMobilePaymentBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    // Each lookup stores its id first, so when one breaks out, the error below names the view that
    // failed. Lookups run in this order, so only the first missing id is reported: with both code
    // and store absent, the message names code.
    missingId: {
      id = R.id.account_from;
      // findChildViewById returns the type the variable asks for, so a view with this id but
      // another class fails with ClassCastException rather than at the null check.
      AppCompatEditText accountFrom = ViewBindings.findChildViewById(rootView, id);
      if (accountFrom == null) {
        break missingId;
      }

      id = R.id.account_from_wrap;
      TextInputLayout accountFromWrap = ViewBindings.findChildViewById(rootView, id);
      if (accountFromWrap == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.amount;
      AmountEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_container;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.merchant;
      TextView merchant = ViewBindings.findChildViewById(rootView, id);
      if (merchant == null) {
        break missingId;
      }

      id = R.id.repeat_container;
      LinearLayout repeatContainer = ViewBindings.findChildViewById(rootView, id);
      if (repeatContainer == null) {
        break missingId;
      }

      id = R.id.store;
      TextView store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      // Looked up as a plain View because only ToolbarBinding.bind works with the included
      // layout's views.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The nested binding is built only once the included view is known to exist.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      // Reached only when all seventeen lookups have succeeded.
      return new ActivityMobilePaymentBinding((CoordinatorLayout) rootView, accountFrom, accountFromWrap, address, amount, btnPay, btnRetry, code, codeContainer, detailsContainer, info, infoContainer, loader, logo, merchant, repeatContainer, (CoordinatorLayout) rootView, store, binding_toolbarBinding);
    }
    // getResourceName yields the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only the first missing id, and NullPointerException is thrown even
    // though no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
