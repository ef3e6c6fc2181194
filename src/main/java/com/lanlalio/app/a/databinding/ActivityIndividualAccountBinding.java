/*
 * Wraps the activity_individual_account layout so callers get its navigation host and toolbar
 * binding as typed fields under a CoordinatorLayout root. inflate builds the tree and passes its
 * root to bind. bind requires the navigation host first and the toolbar second and throws naming
 * the first one missing. The toolbar's view is converted to a ToolbarBinding before the immutable
 * instance is built.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ActivityIndividualAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityIndividualAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView navHostFragment, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndividualAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndividualAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets root take the parent's layout params while
    // bind still receives root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_individual_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndividualAccountBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Only the nested binding is stored, so toolbar children are reached through it rather than
      // through the raw view.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      // The root cast happens only after both lookups succeed, so a missing view is reported
      // before a wrong root type could be.
      return new ActivityIndividualAccountBinding((CoordinatorLayout) rootView, navHostFragment,
          binding_toolbarBinding);
    }
    // The id still set from the failed step is turned into a full resource name such as one ending
    // in id/nav_host_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
