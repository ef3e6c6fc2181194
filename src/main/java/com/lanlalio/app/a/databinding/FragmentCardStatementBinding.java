/*
 * Binds the card statement screen layout: a CoordinatorLayout root holding a RecyclerView, a
 * ProgressLoader and an included toolbar. bind finds the first two by id, then finds the toolbar's
 * root view and hands it to ToolbarDialogBinding.bind, storing that nested binding rather than the
 * raw view. inflate builds the tree from R.layout.fragment_card_statement and delegates to bind.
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

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.ProgressLoader;

public final class FragmentCardStatementBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView cardStatement;

  @NonNull
  public final ProgressLoader statementLoader;

  /**
   * Nested binding for the included toolbar; its views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final ToolbarDialogBinding toolbarBinding;

  private FragmentCardStatementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView cardStatement, @NonNull ProgressLoader statementLoader,
      @NonNull ToolbarDialogBinding toolbarBinding) {
    this.rootView = rootView;
    this.cardStatement = cardStatement;
    this.statementLoader = statementLoader;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so the returned view is this layout's root,
    // which bind then casts to CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_card_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardStatementBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.card_statement;
      RecyclerView cardStatement = ViewBindings.findChildViewById(rootView, id);
      if (cardStatement == null) {
        break missingId;
      }

      id = R.id.statement_loader;
      ProgressLoader statementLoader = ViewBindings.findChildViewById(rootView, id);
      if (statementLoader == null) {
        break missingId;
      }

      // R.id.toolbar_binding is the same id the PIN dialog binding uses for its toolbar. Each
      // lookup is scoped to its own rootView, so the two do not collide.
      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarDialogBinding binding_toolbarBinding = ToolbarDialogBinding.bind(toolbarBinding);

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentCardStatementBinding((CoordinatorLayout) rootView, cardStatement,
          statementLoader, binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
