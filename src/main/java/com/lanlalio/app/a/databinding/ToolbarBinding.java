/*
 * Binds the toolbar layout, an AppBarLayout root with one required Toolbar child. inflate creates
 * the tree and delegates to bind, which checks only for R.id.toolbar and exposes the root twice,
 * as rootView and as toolbarWrap.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanlalio.app.a.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarWrap;

  private ToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarWrap) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarWrap = toolbarWrap;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must place getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Only one lookup is needed, so the ID is written directly into the error instead of being
    // tracked in a variable.
    View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.toolbar)));
    }

    // The root is cast twice to fill both rootView and toolbarWrap. A root that is not an
    // AppBarLayout, or a toolbar view that is not a Toolbar, throws ClassCastException.
    return new ToolbarBinding((AppBarLayout) rootView, (Toolbar) toolbar, (AppBarLayout) rootView);
  }
}
