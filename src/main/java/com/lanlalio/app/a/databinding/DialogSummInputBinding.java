/*
 * Gives typed access to the dialog_summ_input layout: a LinearLayout root with cancel and confirm
 * AppCompatButtons, an AmountEditText amountInput, a TextInputLayout amountInputWrap, an
 * AppCompatImageView currencyFlag, and title and message TextViews. The inflate overloads produce
 * an unattached root and pass it to bind. bind checks all seven children in order and throws a
 * NullPointerException for the first one absent. Because only bind calls the private constructor,
 * every public field of an instance is non-null.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.input.amount.AmountEditText;

public final class DialogSummInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton actionCancel;

  @NonNull
  public final AppCompatButton actionConfirm;

  /**
   * Typed as AmountEditText from the app's element.ui.input.amount package. The assignment in bind
   * casts the found view to this type, so the view under R.id.amountInput must be one or bind
   * throws ClassCastException.
   */
  @NonNull
  public final AmountEditText amountInput;

  @NonNull
  public final TextInputLayout amountInputWrap;

  @NonNull
  public final AppCompatImageView currencyFlag;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogSummInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton actionCancel, @NonNull AppCompatButton actionConfirm,
      @NonNull AmountEditText amountInput, @NonNull TextInputLayout amountInputWrap,
      @NonNull AppCompatImageView currencyFlag, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionConfirm = actionConfirm;
    this.amountInput = amountInput;
    this.amountInputWrap = amountInputWrap;
    this.currencyFlag = currencyFlag;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSummInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSummInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root for bind; addView
    // below attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_summ_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSummInputBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a break can report it. With currencyFlag absent, the first
    // four lookups pass and the fifth breaks with id equal to R.id.currencyFlag, whose name ends
    // the exception message.
    int id;
    missingId: {
      id = R.id.actionCancel;
      AppCompatButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.actionConfirm;
      AppCompatButton actionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (actionConfirm == null) {
        break missingId;
      }

      id = R.id.amountInput;
      AmountEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.amountInputWrap;
      TextInputLayout amountInputWrap = ViewBindings.findChildViewById(rootView, id);
      if (amountInputWrap == null) {
        break missingId;
      }

      id = R.id.currencyFlag;
      AppCompatImageView currencyFlag = ViewBindings.findChildViewById(rootView, id);
      if (currencyFlag == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new DialogSummInputBinding((LinearLayout) rootView, actionCancel, actionConfirm,
          amountInput, amountInputWrap, currencyFlag, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
