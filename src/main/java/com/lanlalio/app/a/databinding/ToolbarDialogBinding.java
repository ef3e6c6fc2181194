/*
 * Binds the toolbar_dialog layout: an AppBarLayout root wrapping one Toolbar with ID
 * toolbar_dialog. inflate builds the tree and passes it to bind, which looks up that single child.
 * If the child is absent, bind throws a NullPointerException naming it; otherwise it returns a
 * holder whose toolbarWrap is the root itself.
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

public final class ToolbarDialogBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbarDialog;

  @NonNull
  public final AppBarLayout toolbarWrap;

  private ToolbarDialogBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbarDialog,
      @NonNull AppBarLayout toolbarWrap) {
    this.rootView = rootView;
    this.toolbarDialog = toolbarDialog;
    this.toolbarWrap = toolbarWrap;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachment happens through the addView call below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarDialogBinding bind(@NonNull View rootView) {
    // This layout is looked up by R.id.toolbar_dialog rather than R.id.toolbar, so
    // ToolbarBinding.bind or ToolbarFlatBinding.bind would throw on it.
    View toolbarDialog = ViewBindings.findChildViewById(rootView, R.id.toolbar_dialog);
    if (toolbarDialog == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.toolbar_dialog)));
    }

    // Both rootView and toolbarWrap reference the same AppBarLayout, and the child must be a
    // Toolbar or the cast throws ClassCastException.
    return new ToolbarDialogBinding((AppBarLayout) rootView, (Toolbar) toolbarDialog,
        (AppBarLayout) rootView);
  }
}
