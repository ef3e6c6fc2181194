/*
 * Gives typed access to the views of the dialog_account_open layout, whose root is a LinearLayout:
 * two AppCompatEditText fields, two TextInputLayout fields, an error TextView, cancel and next
 * buttons and a ProgressBar. Both inflate overloads funnel into bind, which can also be used on a
 * root inflated elsewhere. bind resolves all eight children by id before the private constructor
 * runs, so an instance never holds a null field. A missing child makes bind throw instead of
 * returning.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;

public final class DialogAccountOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText accountBranch;

  @NonNull
  public final TextInputLayout accountBranchLabel;

  @NonNull
  public final AppCompatEditText accountCurrency;

  @NonNull
  public final TextInputLayout accountCurrencyLabel;

  @NonNull
  public final TextView accountErrorText;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ProgressBar progressRequest;

  private DialogAccountOpenBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText accountBranch, @NonNull TextInputLayout accountBranchLabel,
      @NonNull AppCompatEditText accountCurrency, @NonNull TextInputLayout accountCurrencyLabel,
      @NonNull TextView accountErrorText, @NonNull Button btnCancel, @NonNull Button btnNext,
      @NonNull ProgressBar progressRequest) {
    this.rootView = rootView;
    this.accountBranch = accountBranch;
    this.accountBranchLabel = accountBranchLabel;
    this.accountCurrency = accountCurrency;
    this.accountCurrencyLabel = accountCurrencyLabel;
    this.accountErrorText = accountErrorText;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.progressRequest = progressRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no layout params from a
    // parent until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the returned view is the layout root, which bind needs.
    // When attachToParent is true the root is added to parent afterwards. A parent that is given
    // but not attached only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_account_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountOpenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a break leaves it at the failed one, which is what
    // the error message reports.
    int id;
    missingId: {
      id = R.id.account_branch;
      AppCompatEditText accountBranch = ViewBindings.findChildViewById(rootView, id);
      if (accountBranch == null) {
        break missingId;
      }

      id = R.id.account_branch_label;
      TextInputLayout accountBranchLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountBranchLabel == null) {
        break missingId;
      }

      id = R.id.account_currency;
      AppCompatEditText accountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (accountCurrency == null) {
        break missingId;
      }

      id = R.id.account_currency_label;
      TextInputLayout accountCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.account_error_text;
      TextView accountErrorText = ViewBindings.findChildViewById(rootView, id);
      if (accountErrorText == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // This is the last of the eight lookups, and control reaches it only if all earlier ones
      // succeeded. The order of these blocks therefore decides which missing view is reported when
      // several are absent.
      id = R.id.progress_request;
      ProgressBar progressRequest = ViewBindings.findChildViewById(rootView, id);
      if (progressRequest == null) {
        break missingId;
      }

      return new DialogAccountOpenBinding((LinearLayout) rootView, accountBranch,
          accountBranchLabel, accountCurrency, accountCurrencyLabel, accountErrorText, btnCancel,
          btnNext, progressRequest);
    }
    // Reached only through a break. For a layout without btn_next, id is R.id.btn_next here, and
    // the message ends with the full resource name: the package followed by :id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
