/*
 * Binds the activity_templates layout: a progress loader, a SwipeRefreshLayout, a RecyclerView
 * grid and an included toolbar under a CoordinatorLayout root. Callers inflate through either
 * overload, which ends in bind, or call bind on an existing tree. bind checks the four ids in a
 * fixed order and records each in id just before its lookup. On the first null it throws
 * NullPointerException with that resource name. So if the loader and swipe_refresh are present but
 * template_grid is not, the message names template_grid and the toolbar is never looked up.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

public final class ActivityTemplatesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final StateableProgressLoader loader;

  /**
   * Same instance as the one getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView templateGrid;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityTemplatesBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull StateableProgressLoader loader, @NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView templateGrid,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.loader = loader;
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.templateGrid = templateGrid;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so attachment, when requested, is done explicitly with
    // addView below.
    View root = inflater.inflate(R.layout.activity_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplatesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      id = R.id.loader;
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root serves as rootView without a lookup; this cast throws ClassCastException if the
      // layout root is of another type.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.template_grid;
      // findChildViewById searches the whole subtree under the root's children, so nested views
      // such as this grid need not be direct children.
      RecyclerView templateGrid = ViewBindings.findChildViewById(rootView, id);
      if (templateGrid == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      return new ActivityTemplatesBinding((CoordinatorLayout) rootView, loader, rootView2,
          swipeRefresh, templateGrid, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
