/*
 * Binds the template-creation dialog layout to typed fields. inflate builds the tree from
 * R.layout.dialog_template_create and passes its root to bind. bind finds seven required children
 * by id and hands them, with the root cast to LinearLayout, to the private constructor. Callers
 * then read the public final fields instead of looking views up themselves; each field is set once
 * and never reassigned.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;

public final class DialogTemplateCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton amountBuyOption;

  @NonNull
  public final RadioButton amountSaleOption;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout layoutTemplateExchange;

  @NonNull
  public final AppCompatEditText templateName;

  @NonNull
  public final TextInputLayout templateNameWrap;

  private DialogTemplateCreateBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton amountBuyOption, @NonNull RadioButton amountSaleOption,
      @NonNull Button btnCancel, @NonNull Button btnSave,
      @NonNull LinearLayout layoutTemplateExchange, @NonNull AppCompatEditText templateName,
      @NonNull TextInputLayout templateNameWrap) {
    this.rootView = rootView;
    this.amountBuyOption = amountBuyOption;
    this.amountSaleOption = amountSaleOption;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.layoutTemplateExchange = layoutTemplateExchange;
    this.templateName = templateName;
    this.templateNameWrap = templateNameWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. Attaching is done manually below, which keeps bind's argument the inflated root.
    View root = inflater.inflate(R.layout.dialog_template_create, parent, false);
    if (attachToParent) {
      // parent is @Nullable but must be non-null whenever attachToParent is true, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateCreateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that was not found. A full match returns from inside and never reaches the
    // throw.
    missingId: {
      // id is reassigned before every lookup, so the error names exactly the first absent view.
      // For example, if template_name is missing, the five earlier lookups succeed and the message
      // names template_name.
      id = R.id.amount_buy_option;
      RadioButton amountBuyOption = ViewBindings.findChildViewById(rootView, id);
      if (amountBuyOption == null) {
        break missingId;
      }

      id = R.id.amount_sale_option;
      RadioButton amountSaleOption = ViewBindings.findChildViewById(rootView, id);
      if (amountSaleOption == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.layout_template_exchange;
      LinearLayout layoutTemplateExchange = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplateExchange == null) {
        break missingId;
      }

      id = R.id.template_name;
      AppCompatEditText templateName = ViewBindings.findChildViewById(rootView, id);
      if (templateName == null) {
        break missingId;
      }

      id = R.id.template_name_wrap;
      TextInputLayout templateNameWrap = ViewBindings.findChildViewById(rootView, id);
      if (templateNameWrap == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and that check
      // happens only after all seven children were found.
      return new DialogTemplateCreateBinding((LinearLayout) rootView, amountBuyOption,
          amountSaleOption, btnCancel, btnSave, layoutTemplateExchange, templateName,
          templateNameWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
