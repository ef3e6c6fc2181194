/*
 * Offers a compact counterpart of the account user item: the item_account_user_small layout with a
 * RelativeLayout root, an active indicator, a name text and a photo, and no login text. The
 * inflate overloads produce the tree and call bind on it. bind fetches each required child by id
 * in order and builds the binding only when every one is present; otherwise it reports the first
 * missing id by name.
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
 * Fields are final and set once in the constructor, so a binding always refers to the same view
 * instances for its whole life.
 */
public final class ItemAccountUserSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView accountActiveIndicator;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final UserImageView accountPhoto;

  private ItemAccountUserSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView accountActiveIndicator, @NonNull TextView accountName,
      @NonNull UserImageView accountPhoto) {
    this.rootView = rootView;
    this.accountActiveIndicator = accountActiveIndicator;
    this.accountName = accountName;
    this.accountPhoto = accountPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountUserSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating without a parent; the caller attaches getRoot later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountUserSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so inflation itself never attaches; attachToParent
    // controls the single addView call below.
    View root = inflater.inflate(R.layout.item_account_user_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountUserSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported by name.
    int id;
    // Lookup order is account_active_indicator, account_name, account_photo; id is overwritten
    // before each try, so after a break it names the failed view.
    missingId: {
      id = R.id.account_active_indicator;
      CircleImageView accountActiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (accountActiveIndicator == null) {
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

      // Reached only when all three were found; the root must be a RelativeLayout or the cast
      // throws.
      return new ItemAccountUserSmallBinding((RelativeLayout) rootView, accountActiveIndicator,
          accountName, accountPhoto);
    }
    // If only account_photo is absent, the first two lookups pass and the message names
    // R.id.account_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
