/*
 * Wraps the activity_fines layout so callers get the navigation host, the toolbar binding and the
 * CoordinatorLayout root as typed fields. inflate passes the inflated root to bind, which checks
 * the navigation host and then the toolbar, stopping at the first one missing. The root is held
 * twice: privately as rootLayout, which getRoot returns, and publicly as rootView, so both names
 * refer to one view.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ActivityFinesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Despite the name, this is the same CoordinatorLayout that getRoot returns; bind fills it from
   * the root view, not from a child lookup.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityFinesBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull FragmentContainerView navHostFragment, @NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.navHostFragment = navHostFragment;
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityFinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for root come from parent, but attachment is done manually so bind sees the
    // layout root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_fines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // Casting here, between the two lookups, means a root of another type throws
      // ClassCastException before the toolbar is checked.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Wraps the included toolbar's view in its own binding; only this wrapper is stored.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      return new ActivityFinesBinding((CoordinatorLayout) rootView, navHostFragment, rootView_,
          binding_toolbarBinding);
    }
    // A missing navigation host is reported even if the toolbar is missing too, since only the
    // first failing id reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
