/*
 * Binds the drawer header layout (R.layout.drawer_header). bind treats the FrameLayout root itself
 * as headerLayout, finds the profile image and the account selector inside it, and stores all
 * three with the root. Only two ids are looked up, since the header is the root view.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.graphics.UserImageView;
import com.lanlalio.app.a.element.ui.UserAccountSelector;

public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed publicly because otherwise getRoot is the only access to it.
   */
  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final UserImageView profileImage;

  @NonNull
  public final UserAccountSelector userAccountSelector;

  private DrawerHeaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout headerLayout,
      @NonNull UserImageView profileImage, @NonNull UserAccountSelector userAccountSelector) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.profileImage = profileImage;
    this.userAccountSelector = userAccountSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when both children exist. The cast cannot break to the missing-id
      // path, so id is never read unset.
      FrameLayout headerLayout = (FrameLayout) rootView;

      id = R.id.profile_image;
      UserImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.user_account_selector;
      UserAccountSelector userAccountSelector = ViewBindings.findChildViewById(rootView, id);
      if (userAccountSelector == null) {
        break missingId;
      }

      // rootView is cast again here, so both arguments are the same FrameLayout.
      return new DrawerHeaderBinding((FrameLayout) rootView, headerLayout, profileImage,
          userAccountSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
