/*
 * Keeps typed references to the three views of the fragment_security_options layout: a floating
 * action button, a StateableProgressLoader and a RecyclerView. inflate builds the layout and
 * passes its root to bind, which looks the ids up in order and throws naming the first one absent,
 * so the private constructor only ever gets non-null views.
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

public final class FragmentSecurityOptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btnBlockIB;

  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final RecyclerView securityNavigation;

  private FragmentSecurityOptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton btnBlockIB, @NonNull StateableProgressLoader loader,
      @NonNull RecyclerView securityNavigation) {
    this.rootView = rootView;
    this.btnBlockIB = btnBlockIB;
    this.loader = loader;
    this.securityNavigation = securityNavigation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root; it joins parent only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_security_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityOptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // With btnBlockIB checked first, a layout lacking all three views reports btnBlockIB, not
      // loader or security_navigation.
      id = R.id.btnBlockIB;
      FloatingActionButton btnBlockIB = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockIB == null) {
        break missingId;
      }

      id = R.id.loader;
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.security_navigation;
      RecyclerView securityNavigation = ViewBindings.findChildViewById(rootView, id);
      if (securityNavigation == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentSecurityOptionsBinding((CoordinatorLayout) rootView, btnBlockIB, loader,
          securityNavigation);
    }
    // The message is the fixed prefix followed by the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
