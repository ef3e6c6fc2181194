/*
 * Binds the template-rename dialog layout to typed fields. inflate builds the tree from
 * R.layout.dialog_template_rename and passes its root to bind. bind looks up two buttons, the name
 * field and its wrapper, then builds the binding with the root cast to LinearLayout; the private
 * constructor only stores what bind found.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;

public final class DialogTemplateRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final AppCompatEditText templateName;

  @NonNull
  public final TextInputLayout templateNameWrap;

  private DialogTemplateRenameBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull AppCompatEditText templateName,
      @NonNull TextInputLayout templateNameWrap) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.templateName = templateName;
    this.templateNameWrap = templateNameWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no LayoutParams from its XML layout attributes
    // until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_template_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateRenameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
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

      // These two ids are camel-case, unlike template_name and template_name_wrap in the create
      // dialog, so a layout using the create dialog's ids would fail at this step.
      id = R.id.templateName;
      AppCompatEditText templateName = ViewBindings.findChildViewById(rootView, id);
      if (templateName == null) {
        break missingId;
      }

      id = R.id.templateNameWrap;
      TextInputLayout templateNameWrap = ViewBindings.findChildViewById(rootView, id);
      if (templateNameWrap == null) {
        break missingId;
      }

      return new DialogTemplateRenameBinding((LinearLayout) rootView, btnCancel, btnSave,
          templateName, templateNameWrap);
    }
    // Reached only by a break above, when id holds the first lookup that returned null.
    // getResourceName turns that id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
