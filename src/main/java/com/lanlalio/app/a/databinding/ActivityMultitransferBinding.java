/*
 * Wraps activity_multitransfer, which has a CoordinatorLayout root and a single nested binding for
 * the included toolbar. bind finds the view with id toolbar_binding under the root, passes it to
 * ToolbarBinding.bind and stores the result. Any failure inside that call propagates out of bind
 * unchanged.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlalio.app.a.R;

/**
 * Binding for activity_multitransfer: the toolbar above the navigation host (nav_host_fragment).
 */
public final class ActivityMultitransferBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  /**
   * Nested binding built from the toolbar_binding view, not a plain view reference.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityMultitransferBinding(@NonNull CoordinatorLayout root, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView_ = root;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMultitransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultitransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens through addView,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_multitransfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultitransferBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    // bind looks up just this one id; if it is absent, the break leaves id set to
    // R.id.toolbar_binding and the exception names it.
    missingId: {
      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      return new ActivityMultitransferBinding((CoordinatorLayout) rootView, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
