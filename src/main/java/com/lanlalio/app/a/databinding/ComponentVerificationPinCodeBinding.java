/*
 * Wraps the component_verification_pin_code layout, whose only required child is a PinCodeView.
 * inflate creates the tree, and bind resolves that single view, throwing with its resource name if
 * it is absent.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.pincode.PinCodeView;

public final class ComponentVerificationPinCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinCodeView pinCodeView;

  private ComponentVerificationPinCodeBinding(@NonNull LinearLayout rootView,
      @NonNull PinCodeView pinCodeView) {
    this.rootView = rootView;
    this.pinCodeView = pinCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentVerificationPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentVerificationPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which is added to parent
    // only when requested. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.component_verification_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentVerificationPinCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pin_code_view;
      PinCodeView pinCodeView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must keep that root type.
      return new ComponentVerificationPinCodeBinding((LinearLayout) rootView, pinCodeView);
    }
    // With a single lookup, the reported name can only be that of pin_code_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
