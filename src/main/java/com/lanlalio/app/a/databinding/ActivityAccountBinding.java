/*
 * Maps the activity_account layout, a CoordinatorLayout root, onto typed fields for its operations
 * list, balance container, watermark, action button, loader and an embedded toolbar. inflate
 * creates the view and passes it to bind; bind resolves the children in declaration order and
 * stops at the first missing one, throwing NullPointerException with that id's resource name. The
 * toolbar is not a plain view field: its container is found by id and then bound through
 * ToolbarBinding.bind, so the result holds a nested binding.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;
import com.lanlalio.app.a.element.ui.loader.list.ListLoaderOperations;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final ListLoaderOperations accountLastOperations;

  @NonNull
  public final LinearLayout accountSaldoContainer;

  @NonNull
  public final AppCompatImageView demoWatermark;

  @NonNull
  public final FloatingActionButton fabAccountActions;

  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A nested binding built from the view with id toolbar_binding, so its children are reached
   * through this field.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityAccountBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull ListLoaderOperations accountLastOperations,
      @NonNull LinearLayout accountSaldoContainer, @NonNull AppCompatImageView demoWatermark,
      @NonNull FloatingActionButton fabAccountActions, @NonNull StateableProgressLoader loader,
      @NonNull CoordinatorLayout rootView, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView_ = rootView_;
    this.accountLastOperations = accountLastOperations;
    this.accountSaldoContainer = accountSaldoContainer;
    this.demoWatermark = demoWatermark;
    this.fabAccountActions = fabAccountActions;
    this.loader = loader;
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params; attaching is done manually afterward, so
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups search the root's children in this fixed order, so when several views are missing
      // the first one checked is the one reported.
      ListLoaderOperations accountLastOperations = ViewBindings.findChildViewById(rootView, R.id.account_last_operations);
      if (accountLastOperations == null) {
        id = R.id.account_last_operations;
        break missingId;
      }
      LinearLayout accountSaldoContainer = ViewBindings.findChildViewById(rootView, R.id.account_saldo_container);
      if (accountSaldoContainer == null) {
        id = R.id.account_saldo_container;
        break missingId;
      }
      AppCompatImageView demoWatermark = ViewBindings.findChildViewById(rootView, R.id.demo_watermark);
      if (demoWatermark == null) {
        id = R.id.demo_watermark;
        break missingId;
      }
      FloatingActionButton fabAccountActions = ViewBindings.findChildViewById(rootView, R.id.fab_account_actions);
      if (fabAccountActions == null) {
        id = R.id.fab_account_actions;
        break missingId;
      }
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, R.id.loader);
      if (loader == null) {
        id = R.id.loader;
        break missingId;
      }
      // No lookup is done for this field: the root itself is cast, so a non-CoordinatorLayout root
      // fails here with ClassCastException.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      View toolbarBinding;
      // The id is stored before the lookup rather than inside the null branch, so the break below
      // still reports toolbar_binding.
      id = R.id.toolbar_binding;
      toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Binding of the toolbar's own children is left to ToolbarBinding.bind, which runs only
      // after its container was found.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      // The first argument fills the private root and rootView_ fills the public rootView; both
      // are the same cast root here.
      return new ActivityAccountBinding((CoordinatorLayout) rootView, accountLastOperations,
          accountSaldoContainer, demoWatermark, fabAccountActions, loader, rootView_,
          binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
