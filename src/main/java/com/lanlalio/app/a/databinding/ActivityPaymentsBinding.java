/*
 * Holds typed references to the views of the activity_payments layout: two floating action
 * buttons, a frame, a progress loader, the root CoordinatorLayout and an included toolbar. The
 * inflate overloads build the tree and feed it to bind, and bind can also be called on a tree
 * inflated elsewhere. Each lookup writes its id into the local id before searching, so when one
 * returns null the shared error path reports that exact view. For example, if both buttons are
 * found but frame is not, id still holds R.id.frame and the message names it.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

public final class ActivityPaymentsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootView field refers to the same instance.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final FloatingActionButton fabBasket;

  @NonNull
  public final FloatingActionButton fabBranch;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityPaymentsBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull FloatingActionButton fabBasket, @NonNull FloatingActionButton fabBranch,
      @NonNull FrameLayout frame, @NonNull StateableProgressLoader loader,
      @NonNull CoordinatorLayout rootView, @NonNull ToolbarBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.fabBasket = fabBasket;
    this.fabBranch = fabBranch;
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
  public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to get layout params; adding the root to it is left to the next
    // step, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.fab_basket;
      FloatingActionButton fabBasket = ViewBindings.findChildViewById(rootView, id);
      if (fabBasket == null) {
        break missingId;
      }

      id = R.id.fab_branch;
      FloatingActionButton fabBranch = ViewBindings.findChildViewById(rootView, id);
      if (fabBranch == null) {
        break missingId;
      }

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

      // The root serves as the rootView field directly, so this step sets no id and cannot take
      // the missing-view branch.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its view goes to ToolbarBinding.bind to get a nested
      // binding instead of being stored as a plain View.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      // Both CoordinatorLayout arguments are the same cast root; a root of another type throws
      // ClassCastException here.
      return new ActivityPaymentsBinding((CoordinatorLayout) rootView, fabBasket, fabBranch, frame,
          loader, rootView2, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
