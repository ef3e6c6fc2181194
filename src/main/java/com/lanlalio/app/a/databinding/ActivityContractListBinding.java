/*
 * Binds the contract list layout's views to typed final fields, following the same
 * inflate-then-bind path as the contract details binding. bind looks up four required children in
 * order: the RecyclerView, the floating button, the loader and the included toolbar. The toolbar
 * is wrapped in a ToolbarBinding. If any child is missing, binding stops with a
 * NullPointerException naming that id.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

public final class ActivityContractListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView contractList;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final StateableProgressLoader loader;

  /**
   * Nested binding built from the view found under R.id.toolbar_binding, so callers reach the
   * toolbar's children through it.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityContractListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView contractList, @NonNull FloatingActionButton fab,
      @NonNull StateableProgressLoader loader, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.contractList = contractList;
    this.fab = fab;
    this.loader = loader;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contract_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw, leaving id set to the view that was missing. If fab is
    // absent, for instance, only contract_list has been checked and the message names fab.
    missingId: {
      id = R.id.contract_list;
      RecyclerView contractList = ViewBindings.findChildViewById(rootView, id);
      if (contractList == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.loader;
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      // Casting the root assumes the layout's top element is a CoordinatorLayout. Any other class
      // throws ClassCastException after all four lookups have succeeded.
      return new ActivityContractListBinding((CoordinatorLayout) rootView, contractList, fab,
          loader, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
