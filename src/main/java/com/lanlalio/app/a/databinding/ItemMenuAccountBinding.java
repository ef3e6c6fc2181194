/*
 * Binds an icon image and a title text view under the RelativeLayout root of item_menu_account.
 * inflate builds the tree, adds it to parent only when attachToParent is true, which then needs a
 * non-null parent, and passes it to bind. bind looks up navigation_item_icon and then
 * navigation_item_title, and throws a NullPointerException naming the first missing ID, so both
 * fields are set on any returned instance.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ItemMenuAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.navigation_item_icon, so the field and the layout ID differ in naming style
   * but refer to the same view.
   */
  @NonNull
  public final AppCompatImageView navigationItemIcon;

  @NonNull
  public final AppCompatTextView navigationItemTitle;

  private ItemMenuAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView navigationItemIcon,
      @NonNull AppCompatTextView navigationItemTitle) {
    this.rootView = rootView;
    this.navigationItemIcon = navigationItemIcon;
    this.navigationItemTitle = navigationItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_account, parent, false);
    // Attaching is done here rather than by the inflater, so the root is added once and keeps the
    // layout params computed from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view; if the icon is
    // absent, the title is never searched.
    missingId: {
      id = R.id.navigation_item_icon;
      AppCompatImageView navigationItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemIcon == null) {
        break missingId;
      }

      id = R.id.navigation_item_title;
      AppCompatTextView navigationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // children were found.
      return new ItemMenuAccountBinding((RelativeLayout) rootView, navigationItemIcon,
          navigationItemTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
