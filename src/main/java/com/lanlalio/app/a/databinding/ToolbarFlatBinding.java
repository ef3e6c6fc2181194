/*
 * Binds the toolbar_flat layout to an AppBarLayout root and its Toolbar. inflate produces the view
 * tree and calls bind, which requires a child with R.id.toolbar and returns a holder whose
 * toolbarWrap is the root. If the child is missing, bind throws a NullPointerException carrying
 * that ID's resource name.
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

public final class ToolbarFlatBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarWrap;

  private ToolbarFlatBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar,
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
  public static ToolbarFlatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes from toolbar_flat, but bind looks up the same R.id.toolbar as ToolbarBinding,
    // so both bindings expose the same field names.
    View root = inflater.inflate(R.layout.toolbar_flat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFlatBinding bind(@NonNull View rootView) {
    View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.toolbar)));
    }

    // The casts require an AppBarLayout root and a Toolbar child; other types throw
    // ClassCastException.
    return new ToolbarFlatBinding((AppBarLayout) rootView, (Toolbar) toolbar,
        (AppBarLayout) rootView);
  }
}
