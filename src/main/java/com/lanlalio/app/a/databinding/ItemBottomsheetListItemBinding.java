/*
 * Wraps the item_bottomsheet_list_item layout: a LinearLayout root with a menu icon image and a
 * menu title text. The inflate overloads build the tree and pass it to bind. bind fetches both
 * children by id and returns the binding, or throws naming whichever id was not found first.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

/**
 * Holds the icon and title found under the given root; both are required.
 */
public final class ItemBottomsheetListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bottomMenuIcon;

  @NonNull
  public final TextView bottomMenuTitle;

  private ItemBottomsheetListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bottomMenuIcon, @NonNull TextView bottomMenuTitle) {
    this.rootView = rootView;
    this.bottomMenuIcon = bottomMenuIcon;
    this.bottomMenuTitle = bottomMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomsheetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomsheetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters; adding to it happens in the next step and only
    // when asked.
    View root = inflater.inflate(R.layout.item_bottomsheet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomsheetListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported by name.
    int id;
    // bottom_menu_icon is tried before bottom_menu_title; if both are absent, only the icon id is
    // reported.
    missingId: {
      id = R.id.bottom_menu_icon;
      AppCompatImageView bottomMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuIcon == null) {
        break missingId;
      }

      id = R.id.bottom_menu_title;
      TextView bottomMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuTitle == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayout for this cast.
      return new ItemBottomsheetListItemBinding((LinearLayout) rootView, bottomMenuIcon,
          bottomMenuTitle);
    }
    // For example, when the title is the only view missing, id holds R.id.bottom_menu_title and
    // its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
