/*
 * Binds a layout whose only bound view is its LinearLayout root, which is exposed both as
 * counterBag and through getRoot. inflate loads R.layout.component_counter_bag, optionally adds it
 * to a parent and passes it to bind, which only checks for null and casts.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlalio.app.a.R;

public final class ComponentCounterBagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout counterBag;

  private ComponentCounterBagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout counterBag) {
    this.rootView = rootView;
    this.counterBag = counterBag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCounterBagBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCounterBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_counter_bag, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCounterBagBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so the only check is this explicit null test on the root. A
    // missing-ID error cannot occur.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the counterBag view. A root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout counterBag = (LinearLayout) rootView;

    // Both fields end up referring to the same view object.
    return new ComponentCounterBagBinding((LinearLayout) rootView, counterBag);
  }
}
