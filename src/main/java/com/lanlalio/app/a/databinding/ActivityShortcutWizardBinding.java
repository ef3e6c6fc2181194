/*
 * Binds the activity_shortcut_wizard layout, a CoordinatorLayout holding a RecyclerView and an
 * included toolbar. The inflate overloads create the tree, optionally attach it to a parent, and
 * call bind. bind finds the recycler view and the toolbar and wraps the toolbar view in its own
 * ToolbarBinding. If either is missing, it throws NullPointerException naming the first missing
 * id.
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

import com.lanlalio.app.a.R;

public final class ActivityShortcutWizardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by id only; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView shortcutRecyclerView;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityShortcutWizardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView shortcutRecyclerView, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.shortcutRecyclerView = shortcutRecyclerView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortcutWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortcutWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attachToParent true with a null parent makes the
    // following addView throw.
    View root = inflater.inflate(R.layout.activity_shortcut_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortcutWizardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      // If the recycler view is missing, the toolbar is never searched for and the message names
      // shortcutRecyclerView.
      id = R.id.shortcutRecyclerView;
      RecyclerView shortcutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shortcutRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      // The root is kept only in the private field behind getRoot; this binding has no public root
      // field.
      return new ActivityShortcutWizardBinding((CoordinatorLayout) rootView, shortcutRecyclerView,
          binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
