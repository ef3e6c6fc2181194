/*
 * Binds an action button and a progress bar under the ConstraintLayout root of
 * item_load_more_holder. inflate builds the tree, adds it to parent only when attachToParent is
 * true, which then requires a non-null parent, and hands it to bind. bind finds action and then
 * progressBar, and throws a NullPointerException naming the first missing ID, so a returned
 * instance holds both views.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ItemLoadMoreHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton action;

  @NonNull
  public final ProgressBar progressBar;

  private ItemLoadMoreHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton action, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.action = action;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadMoreHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadMoreHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_load_more_holder, parent, false);
    // Attaching here rather than by the inflater adds the root once and keeps the layout params
    // computed from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadMoreHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break reports the view that was missing; a
    // missing action skips the progressBar lookup.
    missingId: {
      id = R.id.action;
      AppCompatButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // This ID is spelled progressBar in camel case, unlike the underscore-separated IDs used
      // elsewhere in these bindings, and must match the layout exactly.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Both children exist; the root must still be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemLoadMoreHolderBinding((ConstraintLayout) rootView, action, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
