/*
 * Binds fragment_exchange_rate: a CoordinatorLayout with a ListView, a SwipeRefreshLayout, a
 * StateableProgressLoader, several TextViews and an included toolbar that is exposed as its own
 * ToolbarBinding. inflate builds the tree and hands it to bind, which resolves each id in turn,
 * stops at the first one that is absent, and only then constructs the binding. The toolbar is
 * handled differently from the other views. bind first finds its top view and then delegates to
 * ToolbarBinding.bind, so this binding holds another binding rather than a view.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

public final class FragmentExchangeRateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView buy;

  @NonNull
  public final LinearLayout exchangeContainer;

  @NonNull
  public final ListView list;

  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final TextView sale;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  /**
   * A nested binding, not a View; its root is the view found under the toolbar_binding id.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final TextView type;

  private FragmentExchangeRateBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView buy,
      @NonNull LinearLayout exchangeContainer, @NonNull ListView list,
      @NonNull StateableProgressLoader loader, @NonNull TextView sale,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title,
      @NonNull ToolbarBinding toolbarBinding, @NonNull TextView type) {
    this.rootView = rootView;
    this.buy = buy;
    this.exchangeContainer = exchangeContainer;
    this.list = list;
    this.loader = loader;
    this.sale = sale;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
    this.toolbarBinding = toolbarBinding;
    this.type = type;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_exchange_rate, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeRateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order below, so the error always names the earliest missing view in
      // that order, even if several are absent.
      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.exchange_container;
      LinearLayout exchangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (exchangeContainer == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.sale;
      TextView sale = ViewBindings.findChildViewById(rootView, id);
      if (sale == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      // Looked up as a plain View because this step only checks that the view is present; the
      // typed references come from ToolbarBinding.bind in the next step.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Runs before the type lookup, so any exception thrown inside ToolbarBinding.bind surfaces
      // before a missing type view could be reported.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      // id is reassigned here, so a missing type view is reported under its own name and not as
      // toolbar_binding.
      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a CoordinatorLayout.
      return new FragmentExchangeRateBinding((CoordinatorLayout) rootView, buy, exchangeContainer,
          list, loader, sale, swipeRefresh, title, binding_toolbarBinding, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
