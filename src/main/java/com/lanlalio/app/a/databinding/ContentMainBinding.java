/*
 * Binds the content_main layout, a CoordinatorLayout holding account, card and operation list
 * loaders, a swipe-to-refresh container, a floating action button and an included toolbar. inflate
 * builds the tree and passes its root to bind. bind resolves the children in order, wraps the
 * toolbar subtree in its own ToolbarBinding, and throws with the first missing id's resource name.
 * The root is stored twice, privately for getRoot and as the public rootView field, and both point
 * to the same object.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.list.ListLoaderAccount;
import com.lanlalio.app.a.element.ui.loader.list.ListLoaderCards;
import com.lanlalio.app.a.element.ui.loader.list.ListLoaderOperations;

public final class ContentMainBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field below;
   * getRoot returns this one.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final FrameLayout accountListLayout;

  @NonNull
  public final AppCompatImageView accountOpen;

  @NonNull
  public final TextView accountOverdraftMarkHint;

  @NonNull
  public final ListLoaderAccount accounts;

  @NonNull
  public final ListLoaderCards cards;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListLoaderOperations lastOperations;

  /**
   * bind passes the same cast root here as for rootView_, so this field and getRoot give the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding for the included toolbar, so its views are reached through this object rather
   * than as direct fields.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ContentMainBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull FrameLayout accountListLayout, @NonNull AppCompatImageView accountOpen,
      @NonNull TextView accountOverdraftMarkHint, @NonNull ListLoaderAccount accounts,
      @NonNull ListLoaderCards cards, @NonNull FloatingActionButton fab,
      @NonNull ListLoaderOperations lastOperations, @NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView_ = rootView_;
    this.accountListLayout = accountListLayout;
    this.accountOpen = accountOpen;
    this.accountOverdraftMarkHint = accountOverdraftMarkHint;
    this.accounts = accounts;
    this.cards = cards;
    this.fab = fab;
    this.lastOperations = lastOperations;
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root. With attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_list_layout;
      FrameLayout accountListLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountListLayout == null) {
        break missingId;
      }

      id = R.id.account_open;
      AppCompatImageView accountOpen = ViewBindings.findChildViewById(rootView, id);
      if (accountOpen == null) {
        break missingId;
      }

      id = R.id.account_overdraft_mark_hint;
      TextView accountOverdraftMarkHint = ViewBindings.findChildViewById(rootView, id);
      if (accountOverdraftMarkHint == null) {
        break missingId;
      }

      id = R.id.accounts;
      ListLoaderAccount accounts = ViewBindings.findChildViewById(rootView, id);
      if (accounts == null) {
        break missingId;
      }

      id = R.id.cards;
      ListLoaderCards cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.last_operations;
      ListLoaderOperations lastOperations = ViewBindings.findChildViewById(rootView, id);
      if (lastOperations == null) {
        break missingId;
      }

      // The cast happens between lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException before swipe_refresh and toolbar_binding are checked, so that failure
      // takes precedence over those views being missing.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      // Looked up as a plain View because it is the root of an included layout; null leads to the
      // same missing-id exception as the other views.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Delegates to ToolbarBinding.bind on the included subtree, so the toolbar's own views are
      // resolved by that class rather than here.
      ToolbarBinding binding_ = ToolbarBinding.bind(toolbarBinding);

      return new ContentMainBinding(rootView_, accountListLayout, accountOpen,
          accountOverdraftMarkHint, accounts, cards, fab, lastOperations, rootView_, swipeRefresh,
          binding_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
