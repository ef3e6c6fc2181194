/*
 * Inflates the component_loader_stateable layout directly into a caller-supplied container and
 * binds its back button, child FrameLayout and ProgressLoader. Unlike the other bindings, inflate
 * attaches the layout's views to parent and then binds parent itself. As a result, getRoot returns
 * the container that was passed in.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.ProgressLoader;

public final class ComponentLoaderStateableBinding implements ViewBinding {
  /**
   * Typed only as View because it is whatever view was handed to bind, which inflate sets to the
   * caller's parent rather than a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView frameButtonBack;

  @NonNull
  public final FrameLayout frameLayoutChild;

  @NonNull
  public final ProgressLoader frameLayoutState;

  private ComponentLoaderStateableBinding(@NonNull View rootView,
      @NonNull AppCompatImageView frameButtonBack, @NonNull FrameLayout frameLayoutChild,
      @NonNull ProgressLoader frameLayoutState) {
    this.rootView = rootView;
    this.frameButtonBack = frameButtonBack;
    this.frameLayoutChild = frameLayoutChild;
    this.frameLayoutState = frameLayoutState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists, and it requires a container; a null parent is rejected with a
   * NullPointerException whose message is parent, before any inflation happens.
   */
  @NonNull
  public static ComponentLoaderStateableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so bind
    // then searches parent's descendants for the three IDs.
    inflater.inflate(R.layout.component_loader_stateable, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentLoaderStateableBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.frame_button_back;
      AppCompatImageView frameButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (frameButtonBack == null) {
        break missingId;
      }

      id = R.id.frame_layout_child;
      FrameLayout frameLayoutChild = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutChild == null) {
        break missingId;
      }

      id = R.id.frame_layout_state;
      ProgressLoader frameLayoutState = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutState == null) {
        break missingId;
      }

      // No cast is needed, since the root stays a plain View.
      return new ComponentLoaderStateableBinding(rootView, frameButtonBack, frameLayoutChild,
          frameLayoutState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
