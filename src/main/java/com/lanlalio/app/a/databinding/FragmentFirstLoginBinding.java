/*
 * Binds the first-login layout, whose CoordinatorLayout root holds a password field with its label
 * wrapper, a logo image, a password form container and a change button. The inflate overloads
 * create the view tree and hand it to bind. bind resolves the five children in the order of the
 * fields and throws NullPointerException naming the first ID that is absent. All fields are final
 * and set once in the private constructor, so a holder can only come from bind.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;

/**
 * Views are reached through the public fields after bind returns; the holder keeps no state beyond
 * these references to one inflated tree.
 */
public final class FragmentFirstLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnChange;

  @NonNull
  public final TextInputEditText inputPassword;

  @NonNull
  public final TextInputLayout inputPasswordLabel;

  @NonNull
  public final AppCompatImageView loginFormLogo;

  @NonNull
  public final ConstraintLayout loginFormPassword;

  private FragmentFirstLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnChange, @NonNull TextInputEditText inputPassword,
      @NonNull TextInputLayout inputPasswordLabel, @NonNull AppCompatImageView loginFormLogo,
      @NonNull ConstraintLayout loginFormPassword) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.inputPassword = inputPassword;
    this.inputPasswordLabel = inputPasswordLabel;
    this.loginFormLogo = loginFormLogo;
    this.loginFormPassword = loginFormPassword;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment is done separately so the
    // returned view is this layout's root rather than parent.
    View root = inflater.inflate(R.layout.fragment_first_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that a break leaves it pointing at the view that was
    // not found, and later lookups are skipped.
    missingId: {
      id = R.id.btn_change;
      AppCompatButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_password_label;
      TextInputLayout inputPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordLabel == null) {
        break missingId;
      }

      id = R.id.login_form_logo;
      AppCompatImageView loginFormLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginFormLogo == null) {
        break missingId;
      }

      id = R.id.login_form_password;
      ConstraintLayout loginFormPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginFormPassword == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type fails this cast with
      // ClassCastException, after all five children were found.
      return new FragmentFirstLoginBinding((CoordinatorLayout) rootView, btnChange, inputPassword,
          inputPasswordLabel, loginFormLogo, loginFormPassword);
    }
    // Reached only via a break; getResourceName turns the numeric id into its readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
