/*
 * Binds the settings_activity layout: a CoordinatorLayout root holding a settings FrameLayout and
 * an included toolbar, which is itself bound through ToolbarBinding.bind. inflate builds the tree
 * and hands it to bind. bind returns a holder only when both children are found; otherwise it
 * throws a NullPointerException naming the first missing ID.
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

public final class SettingsActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout settings;

  /**
   * Nested binding for the included toolbar view, not a view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  private SettingsActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout settings, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.settings = settings;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but never attached here; addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.settings;
      FrameLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The included view must be an AppBarLayout containing R.id.toolbar. If that inner toolbar
      // is missing, ToolbarBinding throws its own error naming toolbar, not toolbar_binding.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      // rootView must be a CoordinatorLayout, or the cast throws ClassCastException.
      return new SettingsActivityBinding((CoordinatorLayout) rootView, settings,
          binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
