/*
 * Wraps the views of the activity_credit_open layout in typed fields, so callers reach the banner
 * card, the banner view, the navigation host and the toolbar without looking up ids themselves.
 * Both inflate overloads end in bind. bind looks up each required child under the root in a fixed
 * order and throws on the first one that is missing. The toolbar is a nested layout, so its view
 * is wrapped in its own ToolbarBinding before construction. Once built, the instance never changes
 * its references, and getRoot is what an activity passes as its content view.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.BannerView;

public final class ActivityCreditOpenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView bannerLayout;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Holds the binding built from the nested toolbar layout, not the raw view found under
   * toolbar_binding, so toolbar children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityCreditOpenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView bannerLayout, @NonNull BannerView bannerView,
      @NonNull FragmentContainerView navHostFragment, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerView = bannerView;
    this.navHostFragment = navHostFragment;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params for root from
    // parent without adding it; attaching is done by hand below so bind still gets the layout's
    // own root rather than parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_credit_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditOpenBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.bannerLayout;
      CardView bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bannerView;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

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
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      // Reached only when all four lookups succeeded; the cast assumes the layout root is a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new ActivityCreditOpenBinding((CoordinatorLayout) rootView, bannerLayout, bannerView,
          navHostFragment, binding_toolbarBinding);
    }
    // Only the first missing id in lookup order is reported; getResourceName turns it into the
    // full package:type/name form, so a missing banner reads as a name ending in id/bannerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
