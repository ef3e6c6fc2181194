/*
 * Binds the PIN verification dialog layout, whose root is a CoordinatorLayout. bind finds the PIN
 * entry view and the included toolbar view, wraps the toolbar view in its own
 * ToolbarDialogBinding, and stores both with the root. The nested binding gives typed access to
 * the toolbar's children through toolbarBinding.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.verification.pin.PinCodeVerificationView;

public final class DialogVerificationPinBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PinCodeVerificationView pinCodeVerificationView;

  @NonNull
  public final ToolbarDialogBinding toolbarBinding;

  private DialogVerificationPinBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PinCodeVerificationView pinCodeVerificationView,
      @NonNull ToolbarDialogBinding toolbarBinding) {
    this.rootView = rootView;
    this.pinCodeVerificationView = pinCodeVerificationView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerificationPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerificationPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_verification_pin, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerificationPinBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.pin_code_verification_view;
      PinCodeVerificationView pinCodeVerificationView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeVerificationView == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      // The included toolbar is fetched as a plain View because its children are bound separately
      // by ToolbarDialogBinding on the next line.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Runs only after the toolbar view is found. Any failure inside ToolbarDialogBinding.bind
      // propagates from there, not through the missing-id message below.
      ToolbarDialogBinding binding_toolbarBinding = ToolbarDialogBinding.bind(toolbarBinding);

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new DialogVerificationPinBinding((CoordinatorLayout) rootView, pinCodeVerificationView,
          binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
