/*
 * Holds direct references to the views of the component_pincode layout so callers avoid repeated
 * id lookups. The inflate overloads build the view tree from that layout and hand its root to
 * bind. bind resolves nine child views by id and fails fast with the resource name of the first
 * one that is absent. The fields are fixed at construction, and getRoot returns the top
 * LinearLayout.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.keyboard.KeyboardView;
import com.lanlalio.app.a.element.ui.pincode.PinCodeIndicatorView;

public final class ComponentPincodeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, while the child views are public final fields for
   * direct access.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final KeyboardView keyboard;

  @NonNull
  public final TextView message;

  @NonNull
  public final AppCompatEditText pin;

  @NonNull
  public final PinCodeIndicatorView pinCheckView;

  @NonNull
  public final AppCompatEditText pinConfirm;

  @NonNull
  public final TextInputLayout pinConfirmWrap;

  @NonNull
  public final LinearLayout pinSetView;

  @NonNull
  public final TextInputLayout pinWrap;

  /**
   * Private so instances come only from bind, which has already found every argument; it just
   * stores each reference.
   */
  private ComponentPincodeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout inputContainer, @NonNull KeyboardView keyboard,
      @NonNull TextView message, @NonNull AppCompatEditText pin,
      @NonNull PinCodeIndicatorView pinCheckView, @NonNull AppCompatEditText pinConfirm,
      @NonNull TextInputLayout pinConfirmWrap, @NonNull LinearLayout pinSetView,
      @NonNull TextInputLayout pinWrap) {
    this.rootView = rootView;
    this.inputContainer = inputContainer;
    this.keyboard = keyboard;
    this.message = message;
    this.pin = pin;
    this.pinCheckView = pinCheckView;
    this.pinConfirm = pinConfirm;
    this.pinConfirmWrap = pinConfirmWrap;
    this.pinSetView = pinSetView;
    this.pinWrap = pinWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot stays false so the call returns the inflated root instead of the parent, and
    // attaching is done separately. When attachToParent is true, parent must not be null or
    // addView fails.
    View root = inflater.inflate(R.layout.component_pincode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPincodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a lookup returns null the break leaves id
    // naming exactly the missing view. Views are checked in this fixed order, and only the first
    // absent one is reported.
    missingId: {
      id = R.id.input_container;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.keyboard;
      KeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.pin;
      AppCompatEditText pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.pin_check_view;
      PinCodeIndicatorView pinCheckView = ViewBindings.findChildViewById(rootView, id);
      if (pinCheckView == null) {
        break missingId;
      }

      id = R.id.pin_confirm;
      AppCompatEditText pinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (pinConfirm == null) {
        break missingId;
      }

      id = R.id.pin_confirm_wrap;
      TextInputLayout pinConfirmWrap = ViewBindings.findChildViewById(rootView, id);
      if (pinConfirmWrap == null) {
        break missingId;
      }

      id = R.id.pin_set_view;
      LinearLayout pinSetView = ViewBindings.findChildViewById(rootView, id);
      if (pinSetView == null) {
        break missingId;
      }

      id = R.id.pin_wrap;
      TextInputLayout pinWrap = ViewBindings.findChildViewById(rootView, id);
      if (pinWrap == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ComponentPincodeBinding((LinearLayout) rootView, inputContainer, keyboard,
          message, pin, pinCheckView, pinConfirm, pinConfirmWrap, pinSetView, pinWrap);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the
    // exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
