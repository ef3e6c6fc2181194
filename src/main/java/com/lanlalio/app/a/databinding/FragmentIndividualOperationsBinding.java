/*
 * Binds the individual operations form. Its CoordinatorLayout root holds account-from and
 * account-to inputs in TextInputLayout wrappers, an AmountEditText, name, fiscal and purpose text
 * fields, a purpose template selector image, containers, a send button, a scroll view and a
 * loader. bind resolves fifteen children by ID one after another, takes the root itself as
 * operationActivityLayout, and passes all sixteen references with the root to the private
 * constructor. The first ID that cannot be found ends the search and is reported by name in a
 * NullPointerException, so a returned holder always has every field set.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.input.amount.AmountEditText;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

/**
 * Callers read and fill the form through these public fields; the binding holds only view
 * references, no listeners or entered values.
 */
public final class FragmentIndividualOperationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatEditText accountFrom;

  @NonNull
  public final LinearLayout accountFromContainer;

  @NonNull
  public final TextInputLayout accountFromWrap;

  @NonNull
  public final AppCompatEditText accountTo;

  @NonNull
  public final TextInputLayout accountToWrap;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final AppCompatButton actionSend;

  /**
   * The view declared under R.id.amount must be an AmountEditText or a subclass, or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final AmountEditText amount;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final AppCompatEditText fiscal;

  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final AppCompatEditText name;

  /**
   * Holds the same object as rootView, since bind takes it from the root instead of searching for
   * a child.
   */
  @NonNull
  public final CoordinatorLayout operationActivityLayout;

  @NonNull
  public final ScrollView operationContainer;

  @NonNull
  public final AppCompatEditText purpose;

  @NonNull
  public final AppCompatImageView purposeTemplateSelector;

  /**
   * Private, so that only bind can create a holder, and only after every lookup has succeeded.
   */
  private FragmentIndividualOperationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText accountFrom, @NonNull LinearLayout accountFromContainer,
      @NonNull TextInputLayout accountFromWrap, @NonNull AppCompatEditText accountTo,
      @NonNull TextInputLayout accountToWrap, @NonNull LinearLayout actionContainer,
      @NonNull AppCompatButton actionSend, @NonNull AmountEditText amount,
      @NonNull LinearLayout detailsContainer, @NonNull AppCompatEditText fiscal,
      @NonNull StateableProgressLoader loader, @NonNull AppCompatEditText name,
      @NonNull CoordinatorLayout operationActivityLayout, @NonNull ScrollView operationContainer,
      @NonNull AppCompatEditText purpose, @NonNull AppCompatImageView purposeTemplateSelector) {
    this.rootView = rootView;
    this.accountFrom = accountFrom;
    this.accountFromContainer = accountFromContainer;
    this.accountFromWrap = accountFromWrap;
    this.accountTo = accountTo;
    this.accountToWrap = accountToWrap;
    this.actionContainer = actionContainer;
    this.actionSend = actionSend;
    this.amount = amount;
    this.detailsContainer = detailsContainer;
    this.fiscal = fiscal;
    this.loader = loader;
    this.name = name;
    this.operationActivityLayout = operationActivityLayout;
    this.operationContainer = operationContainer;
    this.purpose = purpose;
    this.purposeTemplateSelector = purposeTemplateSelector;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndividualOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndividualOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off during inflation so inflate always returns the layout root; parent, when
    // given, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_individual_operations, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndividualOperationsBinding bind(@NonNull View rootView) {
    int id;
    // Every null result breaks out here with id naming the view that failed, and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.account_from;
      AppCompatEditText accountFrom = ViewBindings.findChildViewById(rootView, id);
      if (accountFrom == null) {
        break missingId;
      }

      id = R.id.account_from_container;
      LinearLayout accountFromContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountFromContainer == null) {
        break missingId;
      }

      id = R.id.account_from_wrap;
      TextInputLayout accountFromWrap = ViewBindings.findChildViewById(rootView, id);
      if (accountFromWrap == null) {
        break missingId;
      }

      id = R.id.account_to;
      AppCompatEditText accountTo = ViewBindings.findChildViewById(rootView, id);
      if (accountTo == null) {
        break missingId;
      }

      id = R.id.account_to_wrap;
      TextInputLayout accountToWrap = ViewBindings.findChildViewById(rootView, id);
      if (accountToWrap == null) {
        break missingId;
      }

      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.action_send;
      AppCompatButton actionSend = ViewBindings.findChildViewById(rootView, id);
      if (actionSend == null) {
        break missingId;
      }

      id = R.id.amount;
      AmountEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.fiscal;
      AppCompatEditText fiscal = ViewBindings.findChildViewById(rootView, id);
      if (fiscal == null) {
        break missingId;
      }

      id = R.id.loader;
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // No lookup is done for the root, so this step cannot break out; a root that is not a
      // CoordinatorLayout throws ClassCastException instead.
      CoordinatorLayout operationActivityLayout = (CoordinatorLayout) rootView;

      id = R.id.operation_container;
      ScrollView operationContainer = ViewBindings.findChildViewById(rootView, id);
      if (operationContainer == null) {
        break missingId;
      }

      id = R.id.purpose;
      AppCompatEditText purpose = ViewBindings.findChildViewById(rootView, id);
      if (purpose == null) {
        break missingId;
      }

      id = R.id.purpose_template_selector;
      AppCompatImageView purposeTemplateSelector = ViewBindings.findChildViewById(rootView, id);
      if (purposeTemplateSelector == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; several share the types
      // AppCompatEditText or LinearLayout, so a swapped pair such as name and purpose would still
      // compile but bind the wrong views.
      return new FragmentIndividualOperationsBinding((CoordinatorLayout) rootView, accountFrom,
          accountFromContainer, accountFromWrap, accountTo, accountToWrap, actionContainer,
          actionSend, amount, detailsContainer, fiscal, loader, name, operationActivityLayout,
          operationContainer, purpose, purposeTemplateSelector);
    }
    // For instance, if both fiscal and purpose are absent, fiscal is checked first and its
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
