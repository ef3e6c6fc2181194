/*
 * Binds fragment_contact_select, a CoordinatorLayout that holds a RecyclerView of contacts and a
 * ProgressLoader. inflate creates the tree and passes it to bind. bind looks up both views and
 * throws on the first one that is absent; only then does the private constructor store them.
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

public final class FragmentContactSelectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView contacts;

  @NonNull
  public final ProgressLoader loader;

  private FragmentContactSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView contacts, @NonNull ProgressLoader loader) {
    this.rootView = rootView;
    this.contacts = contacts;
    this.loader = loader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes get no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_select, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // contacts is checked before loader, so if both are missing the error names contacts.
      id = R.id.contacts;
      RecyclerView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.loader;
      // Typed as ProgressLoader, not StateableProgressLoader as in the neighbouring bindings; a
      // view of another type under this id fails the implicit cast.
      ProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a CoordinatorLayout.
      return new FragmentContactSelectBinding((CoordinatorLayout) rootView, contacts, loader);
    }
    // Converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
