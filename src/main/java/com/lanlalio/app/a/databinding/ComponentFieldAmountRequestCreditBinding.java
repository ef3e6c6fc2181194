/*
 * Binds an amount field for a credit request: the app's AmountEditText and a TextInputLayout, both
 * under a FrameLayout root. inflate loads R.layout.component_field_amount_request_credit
 * unattached, optionally adds it to a parent, and calls bind. bind finds the edit text and then
 * the layout, and builds the binding only if both exist; otherwise it throws naming the first
 * missing ID.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.input.amount.AmountEditText;

public final class ComponentFieldAmountRequestCreditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's AmountEditText, so the view with id inputEditText in this layout must be
   * that class or a subclass.
   */
  @NonNull
  public final AmountEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  private ComponentFieldAmountRequestCreditBinding(@NonNull FrameLayout rootView,
      @NonNull AmountEditText inputEditText, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFieldAmountRequestCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached; the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFieldAmountRequestCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the field's FrameLayout. parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.component_field_amount_request_credit, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFieldAmountRequestCreditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The ids inputEditText and inputLayout are also used by the string field binding in this
      // package. Each lookup searches only under its own root, so separately inflated fields do
      // not see each other's views.
      id = R.id.inputEditText;
      AmountEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new ComponentFieldAmountRequestCreditBinding((FrameLayout) rootView, inputEditText,
          inputLayout);
    }
    // id holds whichever of the two lookups failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
