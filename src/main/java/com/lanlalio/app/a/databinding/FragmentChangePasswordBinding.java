/*
 * Gives typed access to the views of the fragment_change_password layout: a button, three password
 * fields each paired with its TextInputLayout, and a StateableProgressLoader, all under a
 * CoordinatorLayout root. Callers either call inflate, which builds the view tree and passes it to
 * bind, or call bind directly on a tree they already have. bind looks up every view once and
 * throws on the first one that is absent. Only when all are found does it run the private
 * constructor, so a binding that exists has every public field set, and none of them is ever
 * reassigned.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; it is the
   * inflated layout's top view itself, not one of its children.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnChange;

  @NonNull
  public final TextInputEditText inputNewPassword;

  @NonNull
  public final TextInputLayout inputNewPasswordLabel;

  @NonNull
  public final TextInputEditText inputOldPassword;

  @NonNull
  public final TextInputLayout inputOldPasswordLabel;

  @NonNull
  public final TextInputEditText inputRepeatPassword;

  @NonNull
  public final TextInputLayout inputRepeatPasswordLabel;

  @NonNull
  public final StateableProgressLoader loader;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentChangePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnChange, @NonNull TextInputEditText inputNewPassword,
      @NonNull TextInputLayout inputNewPasswordLabel,
      @NonNull TextInputEditText inputOldPassword, @NonNull TextInputLayout inputOldPasswordLabel,
      @NonNull TextInputEditText inputRepeatPassword,
      @NonNull TextInputLayout inputRepeatPasswordLabel, @NonNull StateableProgressLoader loader) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.inputNewPassword = inputNewPassword;
    this.inputNewPasswordLabel = inputNewPasswordLabel;
    this.inputOldPassword = inputOldPassword;
    this.inputOldPasswordLabel = inputOldPasswordLabel;
    this.inputRepeatPassword = inputRepeatPassword;
    this.inputRepeatPasswordLabel = inputRepeatPasswordLabel;
    this.loader = loader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container; use the
    // three-argument form when those are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams that match the
    // parent's type, while the attach step stays with the code below.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // When attachToParent is true, parent must be non-null; addView then adds the root as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the id that failed. Ids are tried in the fixed order below, so if both
    // input_old_password and loader are missing, the message names only input_old_password.
    missingId: {
      id = R.id.btn_change;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when rootView is not a ViewGroup, which makes bind fail on this first id.
      AppCompatButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.input_new_password;
      TextInputEditText inputNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPassword == null) {
        break missingId;
      }

      id = R.id.input_new_password_label;
      TextInputLayout inputNewPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPasswordLabel == null) {
        break missingId;
      }

      id = R.id.input_old_password;
      TextInputEditText inputOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputOldPassword == null) {
        break missingId;
      }

      id = R.id.input_old_password_label;
      TextInputLayout inputOldPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputOldPasswordLabel == null) {
        break missingId;
      }

      id = R.id.input_repeat_password;
      TextInputEditText inputRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputRepeatPassword == null) {
        break missingId;
      }

      id = R.id.input_repeat_password_label;
      TextInputLayout inputRepeatPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputRepeatPasswordLabel == null) {
        break missingId;
      }

      id = R.id.loader;
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a CoordinatorLayout,
      // even when every child was found.
      return new FragmentChangePasswordBinding((CoordinatorLayout) rootView, btnChange,
          inputNewPassword, inputNewPasswordLabel, inputOldPassword, inputOldPasswordLabel,
          inputRepeatPassword, inputRepeatPasswordLabel, loader);
    }
    // getResourceName turns the numeric id into its full package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
