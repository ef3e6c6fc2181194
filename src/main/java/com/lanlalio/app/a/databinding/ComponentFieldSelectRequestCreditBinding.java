/*
 * Binds a select field for a credit request: a child container, a TextInputEditText and a
 * TextInputLayout, all under a LinearLayoutCompat root. The inflate overloads load
 * R.layout.component_field_select_request_credit, attach it only on request, and pass the root to
 * bind. bind resolves the container, the edit text and the layout in that order, and builds the
 * binding only when all three are present. Otherwise a NullPointerException names the first one
 * absent.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;

public final class ComponentFieldSelectRequestCreditBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot with its LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * childContainer is a separate LinearLayoutCompat below the root, found by its own ID rather
   * than being the root itself.
   */
  @NonNull
  public final LinearLayoutCompat childContainer;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  private ComponentFieldSelectRequestCreditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat childContainer, @NonNull TextInputEditText inputEditText,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFieldSelectRequestCreditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFieldSelectRequestCreditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attachment, if wanted, is done by hand below.
    View root = inflater.inflate(R.layout.component_field_select_request_credit, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFieldSelectRequestCreditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // The container is checked first, so a layout missing both childContainer and inputLayout
    // reports childContainer.
    missingId: {
      id = R.id.childContainer;
      LinearLayoutCompat childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      // This binding shares the inputEditText and inputLayout IDs with the other credit field
      // bindings. The lookups search only under this rootView, so views from other fields are not
      // picked up.
      TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat; any other root type throws ClassCastException here.
      return new ComponentFieldSelectRequestCreditBinding((LinearLayoutCompat) rootView,
          childContainer, inputEditText, inputLayout);
    }
    // Only reached after a break. id is the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
