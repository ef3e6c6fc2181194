/*
 * Inflates or wraps the fines-list layout and exposes its views as typed final fields. Both
 * inflate overloads lead into bind, which looks up each required child by resource ID in a fixed
 * order. It builds the holder only when every lookup succeeds; otherwise it throws with the name
 * of the first ID it could not find. The layout root itself doubles as the loader, so getRoot and
 * loader return the same StateableProgressLoader instance.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.ProgressLoader;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

public final class FragmentFinesListBinding implements ViewBinding {
  @NonNull
  private final StateableProgressLoader rootView;

  @NonNull
  public final ProgressLoader emptyFinesIndicator;

  @NonNull
  public final RecyclerView finesList;

  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentFinesListBinding(@NonNull StateableProgressLoader rootView,
      @NonNull ProgressLoader emptyFinesIndicator, @NonNull RecyclerView finesList,
      @NonNull StateableProgressLoader loader, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyFinesIndicator = emptyFinesIndicator;
    this.finesList = finesList;
    this.loader = loader;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public StateableProgressLoader getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to true the inflater would return parent instead of the layout root, so
    // attaching is done by hand afterwards and bind always sees this layout's own root; parent,
    // when given, still shapes the layout parameters.
    View root = inflater.inflate(R.layout.fragment_fines_list, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinesListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that
    // failed, so the code after the block can name exactly that view.
    missingId: {
      id = R.id.emptyFinesIndicator;
      ProgressLoader emptyFinesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (emptyFinesIndicator == null) {
        break missingId;
      }

      id = R.id.fines_list;
      RecyclerView finesList = ViewBindings.findChildViewById(rootView, id);
      if (finesList == null) {
        break missingId;
      }

      // The loader is the layout root rather than a child, so it is cast instead of looked up; a
      // root of any other type throws ClassCastException.
      StateableProgressLoader loader = (StateableProgressLoader) rootView;

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentFinesListBinding((StateableProgressLoader) rootView,
          emptyFinesIndicator, finesList, loader, swipeRefresh);
    }
    // For example, if fines_list is absent the message ends with that ID's full resource name;
    // emptyFinesIndicator is checked first, so it is the one reported when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
