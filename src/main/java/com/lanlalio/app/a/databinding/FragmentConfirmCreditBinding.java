/*
 * Binds the fragment_confirm_credit layout. Its top view is a StateableProgressLoader that
 * contains a CoordinatorLayout, a RecyclerView and a LinearLayoutCompat holding two buttons.
 * inflate creates the tree and hands it to bind. bind resolves each child by id, stops at the
 * first one that is absent, and then builds the binding. The root is stored twice: getRoot and the
 * public loader field return the same object, so whatever is done through one is visible through
 * the other.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

public final class FragmentConfirmCreditBinding implements ViewBinding {
  @NonNull
  private final StateableProgressLoader rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final LinearLayoutCompat buttonContainer;

  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout rootContainer;

  /**
   * bind passes the same instance as both rootView and loader.
   */
  private FragmentConfirmCreditBinding(@NonNull StateableProgressLoader rootView,
      @NonNull AppCompatButton btnAccept, @NonNull AppCompatButton btnBack,
      @NonNull LinearLayoutCompat buttonContainer, @NonNull StateableProgressLoader loader,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout rootContainer) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnBack = btnBack;
    this.buttonContainer = buttonContainer;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public StateableProgressLoader getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams; attaching, if asked for, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.fragment_confirm_credit, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmCreditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_accept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayoutCompat buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // The loader is the layout's own top view, and findChildViewById searches only descendants,
      // so the loader is taken by casting rootView instead of by id. No null check is needed here,
      // and id keeps the value of the previous lookup.
      StateableProgressLoader loader = (StateableProgressLoader) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unlike the loader, rootContainer is a child view here, so a missing one still ends bind
      // with the error below.
      id = R.id.rootContainer;
      CoordinatorLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      // Both casts of rootView throw ClassCastException if the top view is not a
      // StateableProgressLoader.
      return new FragmentConfirmCreditBinding((StateableProgressLoader) rootView, btnAccept,
          btnBack, buttonContainer, loader, recyclerView, rootContainer);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
