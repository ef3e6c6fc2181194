/*
 * Binds the activity_payment_rric layout: a CoordinatorLayout root holding a frame, a progress
 * loader and an included toolbar. inflate creates the tree, attaches it to a parent only on
 * request, and passes it to bind. bind checks frame, loader and toolbar in that order and throws
 * NullPointerException with the resource name of the first one missing. The root is stored twice:
 * once in the private field that getRoot returns and once in the public rootView field, and both
 * point at the same object.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

public final class ActivityPaymentRricBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final StateableProgressLoader loader;

  /**
   * Same object as the one getRoot returns; both come from the single cast root in bind.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityPaymentRricBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull FrameLayout frame, @NonNull StateableProgressLoader loader,
      @NonNull CoordinatorLayout rootView, @NonNull ToolbarBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.frame = frame;
    this.loader = loader;
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPaymentRricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentRricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_rric, parent, false);
    // With attachToParent true a null parent makes addView throw; the one-argument inflate passes
    // null and false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentRricBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.loader;
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // This field needs no lookup because the root itself fills it, so id is left unchanged and
      // no missing-view branch exists for it.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      // Both CoordinatorLayout arguments are the root; if the root is some other type, the cast
      // throws ClassCastException.
      return new ActivityPaymentRricBinding((CoordinatorLayout) rootView, frame, loader, rootView2,
          binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
