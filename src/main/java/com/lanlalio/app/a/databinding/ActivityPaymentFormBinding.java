/*
 * Wraps the views of the activity_payment_form layout in one object with typed, non-null fields.
 * Callers can inflate the layout through either inflate method, which hands the new tree to bind,
 * or they can pass an already inflated tree straight to bind. bind finds the loader, the pay form
 * frame and the included toolbar under the root, and wraps the toolbar in its own ToolbarBinding.
 * If any of them is missing it throws NullPointerException naming the first missing id, so it
 * never returns a half-built binding.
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

public final class ActivityPaymentFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final FrameLayout payFormFrame;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityPaymentFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StateableProgressLoader loader, @NonNull FrameLayout payFormFrame,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.loader = loader;
    this.payFormFrame = payFormFrame;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets LayoutInflater build the root's layout params
    // from the parent without attaching it; attachment, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_payment_form, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.loader;
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.pay_form_frame;
      FrameLayout payFormFrame = ViewBindings.findChildViewById(rootView, id);
      if (payFormFrame == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityPaymentFormBinding((CoordinatorLayout) rootView, loader, payFormFrame,
          binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
