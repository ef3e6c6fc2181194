/*
 * Binds a text field for a credit request: a TextInputEditText and a TextInputLayout under a
 * FrameLayout root. inflate loads R.layout.component_field_string_request_credit unattached, adds
 * it to a parent if asked, and hands the root to bind. bind looks up the edit text and then the
 * layout, and builds the binding only if both exist. If either is absent, it throws a
 * NullPointerException naming the first missing ID.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;

public final class ComponentFieldStringRequestCreditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextInputEditText, while the amount field binding expects AmountEditText under the
   * same id. Each binding must be used with its own layout, or the lookup's cast fails.
   */
  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  private ComponentFieldStringRequestCreditBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText inputEditText, @NonNull TextInputLayout inputLayout) {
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
  public static ComponentFieldStringRequestCreditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The returned root is not attached to anything until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFieldStringRequestCreditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the FrameLayout itself is returned and bound. parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.component_field_string_request_credit, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFieldStringRequestCreditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // The edit text is checked before the layout, so if both are absent the error names
    // inputEditText.
    missingId: {
      id = R.id.inputEditText;
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; otherwise this cast throws ClassCastException even though
      // both children were found.
      return new ComponentFieldStringRequestCreditBinding((FrameLayout) rootView, inputEditText,
          inputLayout);
    }
    // id is left at the lookup that broke out, and getResourceName turns it into the full name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
