/*
 * Binds the item_account_user layout to a RelativeLayout root and four children: an
 * active-indicator CircleImageView, login and name texts, and a UserImageView photo. inflate
 * builds the tree and passes it to bind, or callers call bind on a tree they already have. bind
 * checks the children one by one and throws a NullPointerException naming the first id it cannot
 * find. A returned binding therefore always has every field set.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.graphics.CircleImageView;
import com.lanlalio.app.a.element.graphics.UserImageView;

/**
 * Instances come only from bind, through the private constructor, so no binding exists with a
 * missing child.
 */
public final class ItemAccountUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView accountActiveIndicator;

  @NonNull
  public final TextView accountLogin;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final UserImageView accountPhoto;

  private ItemAccountUserBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView accountActiveIndicator, @NonNull TextView accountLogin,
      @NonNull TextView accountName, @NonNull UserImageView accountPhoto) {
    this.rootView = rootView;
    this.accountActiveIndicator = accountActiveIndicator;
    this.accountLogin = accountLogin;
    this.accountName = accountName;
    this.accountPhoto = accountPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root keeps no container layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without adding it;
    // adding happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_account_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported by name.
    int id;
    // The search runs over views below rootView, whatever their nesting; the four ids are tried in
    // field order and id tracks the one being tried.
    missingId: {
      id = R.id.account_active_indicator;
      CircleImageView accountActiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (accountActiveIndicator == null) {
        break missingId;
      }

      id = R.id.account_login;
      TextView accountLogin = ViewBindings.findChildViewById(rootView, id);
      if (accountLogin == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_photo;
      UserImageView accountPhoto = ViewBindings.findChildViewById(rootView, id);
      if (accountPhoto == null) {
        break missingId;
      }

      // All four lookups succeeded here; the cast demands a RelativeLayout root.
      return new ItemAccountUserBinding((RelativeLayout) rootView, accountActiveIndicator,
          accountLogin, accountName, accountPhoto);
    }
    // For example, if account_active_indicator and account_login are found but account_name is
    // not, the message reports the full name of R.id.account_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
