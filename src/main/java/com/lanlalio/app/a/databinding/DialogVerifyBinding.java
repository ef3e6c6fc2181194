/*
 * Binds the verification dialog layout, rooted in a FrameLayout, to ten typed children: a title
 * and a message, two text fields with their TextInputLayouts, two LinearLayout containers, and two
 * buttons. inflate builds the tree from R.layout.dialog_verify and delegates to bind. bind checks
 * each id in a fixed order and constructs the binding only when all ten are present.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class DialogVerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final Button btnVerifyCancel;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final AppCompatEditText verifyCode;

  @NonNull
  public final TextInputLayout verifyCodeWrap;

  @NonNull
  public final LinearLayout verifyFields;

  @NonNull
  public final LinearLayout verifyLoading;

  @NonNull
  public final AppCompatEditText verifyType;

  @NonNull
  public final TextInputLayout verifyTypeWrap;

  /**
   * The constructor is private and only stores references, so every instance comes from bind with
   * all ten views non-null.
   */
  private DialogVerifyBinding(@NonNull FrameLayout rootView, @NonNull Button btnVerify,
      @NonNull Button btnVerifyCancel, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle, @NonNull AppCompatEditText verifyCode,
      @NonNull TextInputLayout verifyCodeWrap, @NonNull LinearLayout verifyFields,
      @NonNull LinearLayout verifyLoading, @NonNull AppCompatEditText verifyType,
      @NonNull TextInputLayout verifyTypeWrap) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.btnVerifyCancel = btnVerifyCancel;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.verifyCode = verifyCode;
    this.verifyCodeWrap = verifyCodeWrap;
    this.verifyFields = verifyFields;
    this.verifyLoading = verifyLoading;
    this.verifyType = verifyType;
    this.verifyTypeWrap = verifyTypeWrap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. With a null parent, the root's XML layout attributes
    // yield no LayoutParams until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root. Attaching is done
    // manually below, which keeps bind's argument the FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_verify, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    // On any null lookup, break jumps past the return with id naming that view. The throw after
    // the block is reachable only this way.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. If both verify_code and
      // verify_type were absent, only verify_code, which is checked earlier, would be named in the
      // message.
      id = R.id.btn_verify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.btn_verify_cancel;
      Button btnVerifyCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyCancel == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.verify_code;
      AppCompatEditText verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      id = R.id.verify_code_wrap;
      TextInputLayout verifyCodeWrap = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeWrap == null) {
        break missingId;
      }

      id = R.id.verify_fields;
      LinearLayout verifyFields = ViewBindings.findChildViewById(rootView, id);
      if (verifyFields == null) {
        break missingId;
      }

      id = R.id.verify_loading;
      LinearLayout verifyLoading = ViewBindings.findChildViewById(rootView, id);
      if (verifyLoading == null) {
        break missingId;
      }

      id = R.id.verify_type;
      AppCompatEditText verifyType = ViewBindings.findChildViewById(rootView, id);
      if (verifyType == null) {
        break missingId;
      }

      id = R.id.verify_type_wrap;
      TextInputLayout verifyTypeWrap = ViewBindings.findChildViewById(rootView, id);
      if (verifyTypeWrap == null) {
        break missingId;
      }

      // The cast to FrameLayout happens after all ten lookups, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new DialogVerifyBinding((FrameLayout) rootView, btnVerify, btnVerifyCancel,
          dialogMessage, dialogTitle, verifyCode, verifyCodeWrap, verifyFields, verifyLoading,
          verifyType, verifyTypeWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
