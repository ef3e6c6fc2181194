/*
 * Binds the logged devices screen: a CoordinatorLayout root holding a devices RecyclerView, a
 * StateableProgressLoader and a SwipeRefreshLayout. Either inflate overload creates the tree and
 * passes its root to bind. bind looks up the three children by ID in that order and returns a
 * holder only when all exist; the first absent one is reported by resource name in a
 * NullPointerException.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

/**
 * Each instance wraps one inflated tree; the fields are final, so binding another tree requires a
 * new call to bind or inflate.
 */
public final class FragmentLoggedDevicesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView devicesRecyclerView;

  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentLoggedDevicesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView devicesRecyclerView, @NonNull StateableProgressLoader loader,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.devicesRecyclerView = devicesRecyclerView;
    this.loader = loader;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoggedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoggedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view this layout's root; attachment, if
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_logged_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoggedDevicesBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup exits this block with id set to that lookup's ID, which the message
    // below names.
    missingId: {
      id = R.id.devices_recycler_view;
      RecyclerView devicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (devicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.loader;
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root cast comes only after all three children were found, so a wrong root type shows
      // up as ClassCastException, not as the missing-view message.
      return new FragmentLoggedDevicesBinding((CoordinatorLayout) rootView, devicesRecyclerView,
          loader, swipeRefresh);
    }
    // getResourceName gives the package:type/name form of the ID, for example the devices list ID
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
