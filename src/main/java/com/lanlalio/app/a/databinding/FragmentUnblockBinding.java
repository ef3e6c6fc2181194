/*
 * Keeps typed references to the views of the fragment_unblock layout: two buttons, a text input
 * with its TextInputLayout, a StateableProgressLoader, a logo image, a ConstraintLayout form
 * container and a text view. inflate creates the layout and passes its root to bind, which
 * resolves the eight ids in order. It builds the instance through the private constructor only
 * when all are found, and otherwise throws with the first missing id's name.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

public final class FragmentUnblockBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnSendSign;

  @NonNull
  public final AppCompatButton btnUnblock;

  @NonNull
  public final TextInputEditText inputSign;

  @NonNull
  public final TextInputLayout inputSignLabel;

  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final AppCompatImageView loginFormLogo;

  @NonNull
  public final ConstraintLayout loginFormUnblock;

  @NonNull
  public final AppCompatTextView reasonTextView;

  /**
   * Private, so instances come only from bind and every field is a reference bind has already
   * checked for null.
   */
  private FragmentUnblockBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnSendSign, @NonNull AppCompatButton btnUnblock,
      @NonNull TextInputEditText inputSign, @NonNull TextInputLayout inputSignLabel,
      @NonNull StateableProgressLoader loader, @NonNull AppCompatImageView loginFormLogo,
      @NonNull ConstraintLayout loginFormUnblock, @NonNull AppCompatTextView reasonTextView) {
    this.rootView = rootView;
    this.btnSendSign = btnSendSign;
    this.btnUnblock = btnUnblock;
    this.inputSign = inputSign;
    this.inputSignLabel = inputSignLabel;
    this.loader = loader;
    this.loginFormLogo = loginFormLogo;
    this.loginFormUnblock = loginFormUnblock;
    this.reasonTextView = reasonTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnblockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root, with parent used only for
    // layout params; addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_unblock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnblockBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in the listed order, so if btn_send_sign and reasonTextView are both absent
      // the error names btn_send_sign, the one hit first.
      id = R.id.btn_send_sign;
      AppCompatButton btnSendSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSign == null) {
        break missingId;
      }

      id = R.id.btn_unblock;
      AppCompatButton btnUnblock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnblock == null) {
        break missingId;
      }

      id = R.id.input_sign;
      TextInputEditText inputSign = ViewBindings.findChildViewById(rootView, id);
      if (inputSign == null) {
        break missingId;
      }

      id = R.id.input_sign_label;
      TextInputLayout inputSignLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputSignLabel == null) {
        break missingId;
      }

      // The same R.id.loader constant is used by FragmentSecurityOptionsBinding; the lookup stays
      // within this rootView, so the two layouts do not clash.
      id = R.id.loader;
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.login_form_logo;
      AppCompatImageView loginFormLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginFormLogo == null) {
        break missingId;
      }

      id = R.id.login_form_unblock;
      ConstraintLayout loginFormUnblock = ViewBindings.findChildViewById(rootView, id);
      if (loginFormUnblock == null) {
        break missingId;
      }

      id = R.id.reasonTextView;
      AppCompatTextView reasonTextView = ViewBindings.findChildViewById(rootView, id);
      if (reasonTextView == null) {
        break missingId;
      }

      // Needs the root to be a CoordinatorLayout, else the cast throws ClassCastException; none of
      // the child lookups above checks it.
      return new FragmentUnblockBinding((CoordinatorLayout) rootView, btnSendSign, btnUnblock,
          inputSign, inputSignLabel, loader, loginFormLogo, loginFormUnblock, reasonTextView);
    }
    // The id reaching here is the one whose lookup just broke out; getResourceName gives its
    // package:type/entry name, or throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
