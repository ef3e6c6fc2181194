/*
 * Inflates the fragment_login_password layout and resolves its two buttons, checkbox, text fields
 * with their wrappers, form container and an included user switcher into final public fields.
 * Callers can then reach each view without further lookups. Both inflate overloads end in bind,
 * which looks up every required child by id and calls the private constructor only when all of
 * them are found. If any child is absent, bind throws a NullPointerException naming the first
 * missing id. getRoot returns the view that bind received, which must be a CoordinatorLayout.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;

public final class FragmentLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnDemoMode;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final MaterialCheckBox checkFastAuth;

  @NonNull
  public final TextInputEditText inputLogin;

  @NonNull
  public final TextInputLayout inputLoginLabel;

  @NonNull
  public final TextInputEditText inputPassword;

  @NonNull
  public final TextInputLayout inputPasswordLabel;

  @NonNull
  public final ConstraintLayout loginFormPassword;

  /**
   * Holds a nested binding rather than a view: bind finds the included layout's root and hands it
   * to UserSwitcherBinding.bind, and that layout's children are reached through this field.
   */
  @NonNull
  public final UserSwitcherBinding userSwitcherLayout;

  private FragmentLoginPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnDemoMode, @NonNull AppCompatButton btnLogin,
      @NonNull MaterialCheckBox checkFastAuth, @NonNull TextInputEditText inputLogin,
      @NonNull TextInputLayout inputLoginLabel, @NonNull TextInputEditText inputPassword,
      @NonNull TextInputLayout inputPasswordLabel, @NonNull ConstraintLayout loginFormPassword,
      @NonNull UserSwitcherBinding userSwitcherLayout) {
    this.rootView = rootView;
    this.btnDemoMode = btnDemoMode;
    this.btnLogin = btnLogin;
    this.checkFastAuth = checkFastAuth;
    this.inputLogin = inputLogin;
    this.inputLoginLabel = inputLoginLabel;
    this.inputPassword = inputPassword;
    this.inputPasswordLabel = inputPasswordLabel;
    this.loginFormPassword = loginFormPassword;
    this.userSwitcherLayout = userSwitcherLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when attachToParent is true; the parent
    // only supplies layout params. With attaching left off, the inflater returns this layout's own
    // root rather than the parent, and that root is what bind expects.
    View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so passing true with a null parent throws a
      // NullPointerException here before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so the code after the labelled block knows
    // which view was absent.
    int id;
    // Breaking out of this block skips the return and lands on the throw. Lookups run in a fixed
    // order, so when several views are absent only the first is reported, for example
    // btn_demo_mode rather than btn_login.
    missingId: {
      id = R.id.btn_demo_mode;
      AppCompatButton btnDemoMode = ViewBindings.findChildViewById(rootView, id);
      if (btnDemoMode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.check_fast_auth;
      MaterialCheckBox checkFastAuth = ViewBindings.findChildViewById(rootView, id);
      if (checkFastAuth == null) {
        break missingId;
      }

      id = R.id.input_login;
      TextInputEditText inputLogin = ViewBindings.findChildViewById(rootView, id);
      if (inputLogin == null) {
        break missingId;
      }

      id = R.id.input_login_label;
      TextInputLayout inputLoginLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLoginLabel == null) {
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

      id = R.id.login_form_password;
      ConstraintLayout loginFormPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginFormPassword == null) {
        break missingId;
      }

      id = R.id.user_switcher_layout;
      View userSwitcherLayout = ViewBindings.findChildViewById(rootView, id);
      if (userSwitcherLayout == null) {
        break missingId;
      }
      // This step only checks that the include's root is present; resolving that layout's children
      // is left to UserSwitcherBinding.bind.
      UserSwitcherBinding binding_userSwitcherLayout = UserSwitcherBinding.bind(userSwitcherLayout);

      // The cast requires the view passed to bind to be a CoordinatorLayout. Any other root type
      // fails with a ClassCastException, even after every child was found.
      return new FragmentLoginPasswordBinding((CoordinatorLayout) rootView, btnDemoMode, btnLogin,
          checkFastAuth, inputLogin, inputLoginLabel, inputPassword, inputPasswordLabel,
          loginFormPassword, binding_userSwitcherLayout);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view,
    // such as btn_login, rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
