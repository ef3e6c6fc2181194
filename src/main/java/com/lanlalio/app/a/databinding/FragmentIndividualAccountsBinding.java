/*
 * Binds the individual-accounts screen: a CoordinatorLayout root holding a watermark image, a
 * StateableProgressLoader, a RecyclerView and a SwipeRefreshLayout. inflate builds the tree and
 * calls bind, which finds each child by ID in order. bind then either returns a holder with all
 * four references or throws NullPointerException carrying the resource name of the first absent
 * ID.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

/**
 * Here the loader is a descendant found by its own ID, not the layout root, so loader and getRoot
 * return different views.
 */
public final class FragmentIndividualAccountsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView demoWatermark;

  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentIndividualAccountsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView demoWatermark, @NonNull StateableProgressLoader loader,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.demoWatermark = demoWatermark;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndividualAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndividualAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and adding the view afterwards keeps the returned view the layout
    // root even when attaching is requested.
    View root = inflater.inflate(R.layout.fragment_individual_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndividualAccountsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null, so the remaining views are not
    // searched once one is missing.
    missingId: {
      id = R.id.demo_watermark;
      AppCompatImageView demoWatermark = ViewBindings.findChildViewById(rootView, id);
      if (demoWatermark == null) {
        break missingId;
      }

      id = R.id.loader;
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root cast happens last, so a layout whose root is not a CoordinatorLayout throws
      // ClassCastException only after all four children were found.
      return new FragmentIndividualAccountsBinding((CoordinatorLayout) rootView, demoWatermark,
          loader, recyclerView, swipeRefresh);
    }
    // id still holds the failed lookup's ID here, for example swipe_refresh when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
