/*
 * Binds the component_list_loader layout: a LinearLayout root with a header icon and title, a
 * RecyclerView, a LinearLayout, a message text and two progress bars. Inflate hands the inflated
 * root to bind. bind resolves all seven children in the order the fields are declared and passes
 * them to the private constructor. The object keeps only these references, so adapters, visibility
 * and text are set by whoever uses it.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ComponentListLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RecyclerView list;

  /**
   * A separate LinearLayout found by its own ID under the root; it is never the root itself,
   * because the lookup skips the root.
   */
  @NonNull
  public final LinearLayout listLoader;

  @NonNull
  public final TextView loaderMessage;

  /**
   * Two distinct progress bars, bound to progress_loader and progress_loader_sub respectively.
   */
  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final ProgressBar progressLoaderSub;

  private ComponentListLoaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView headerIcon, @NonNull TextView headerTitle,
      @NonNull RecyclerView list, @NonNull LinearLayout listLoader,
      @NonNull TextView loaderMessage, @NonNull ProgressBar progressLoader,
      @NonNull ProgressBar progressLoaderSub) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.list = list;
    this.listLoader = listLoader;
    this.loaderMessage = loaderMessage;
    this.progressLoader = progressLoader;
    this.progressLoaderSub = progressLoaderSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent's layout params but stays detached unless attachToParent is
   * true, in which case parent must be non-null.
   */
  @NonNull
  public static ComponentListLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_list_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentListLoaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by ID.
    int id;
    // A failed lookup breaks to the throw with id still holding the ID just tried. For example, if
    // the RecyclerView resolves but list_loader does not, the message names list_loader and the
    // later three views are never searched.
    missingId: {
      id = R.id.header_icon;
      AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.list;
      // The generic lookup result is assigned to RecyclerView, so a view with ID list of another
      // class causes ClassCastException rather than the missing-view error.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_loader;
      LinearLayout listLoader = ViewBindings.findChildViewById(rootView, id);
      if (listLoader == null) {
        break missingId;
      }

      id = R.id.loader_message;
      TextView loaderMessage = ViewBindings.findChildViewById(rootView, id);
      if (loaderMessage == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.progress_loader_sub;
      ProgressBar progressLoaderSub = ViewBindings.findChildViewById(rootView, id);
      if (progressLoaderSub == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a LinearLayout.
      return new ComponentListLoaderBinding((LinearLayout) rootView, headerIcon, headerTitle, list,
          listLoader, loaderMessage, progressLoader, progressLoaderSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
