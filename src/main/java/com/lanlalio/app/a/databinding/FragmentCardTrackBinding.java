/*
 * Binds the card tracking screen layout: a CoordinatorLayout root with a RecyclerView and an
 * included toolbar. bind checks card_tracker first and then toolbar_binding, wraps the toolbar
 * view in a ToolbarDialogBinding, and only then constructs the binding. A missing id ends in a
 * NullPointerException that names it.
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

public final class FragmentCardTrackBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView cardTracker;

  @NonNull
  public final ToolbarDialogBinding toolbarBinding;

  private FragmentCardTrackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView cardTracker, @NonNull ToolbarDialogBinding toolbarBinding) {
    this.rootView = rootView;
    this.cardTracker = cardTracker;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root receives no LayoutParams from its XML attributes until the
    // caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_track, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardTrackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.card_tracker;
      RecyclerView cardTracker = ViewBindings.findChildViewById(rootView, id);
      if (cardTracker == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Only reached once the toolbar view exists. Failures inside the nested bind surface from
      // ToolbarDialogBinding, not from the message below.
      ToolbarDialogBinding binding_toolbarBinding = ToolbarDialogBinding.bind(toolbarBinding);

      return new FragmentCardTrackBinding((CoordinatorLayout) rootView, cardTracker,
          binding_toolbarBinding);
    }
    // Resolves the failing id to its package:type/entry name for the message; for example, it
    // names card_tracker when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
