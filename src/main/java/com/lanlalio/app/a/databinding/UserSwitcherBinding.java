/*
 * Binds the user_switcher layout, a ConstraintLayout root with a UserImageView child and an
 * AppCompatImageView child. inflate turns the layout into views, optionally attaches them to a
 * parent, and calls bind. bind looks up currently_active, then login_form_logo, and returns a
 * holder when both exist. The root also serves as userSwitcher, and the first missing child ends
 * binding with a NullPointerException naming its ID.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.graphics.UserImageView;

public final class UserSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserImageView currentlyActive;

  @NonNull
  public final AppCompatImageView loginFormLogo;

  /**
   * Same object as the root view.
   */
  @NonNull
  public final ConstraintLayout userSwitcher;

  private UserSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserImageView currentlyActive, @NonNull AppCompatImageView loginFormLogo,
      @NonNull ConstraintLayout userSwitcher) {
    this.rootView = rootView;
    this.currentlyActive = currentlyActive;
    this.loginFormLogo = loginFormLogo;
    this.userSwitcher = userSwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view manually keeps the returned root as
    // the inflated view itself rather than parent.
    View root = inflater.inflate(R.layout.user_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSwitcherBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error can name the missing view.
    int id;
    // Lookups run in field order, so when both children are missing only currently_active is
    // reported.
    missingId: {
      id = R.id.currently_active;
      UserImageView currentlyActive = ViewBindings.findChildViewById(rootView, id);
      if (currentlyActive == null) {
        break missingId;
      }

      id = R.id.login_form_logo;
      AppCompatImageView loginFormLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginFormLogo == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout userSwitcher = (ConstraintLayout) rootView;

      return new UserSwitcherBinding((ConstraintLayout) rootView, currentlyActive, loginFormLogo,
          userSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
