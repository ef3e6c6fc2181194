/*
 * Maps the item_authorized_device layout to one ConstraintLayout root and seven children: device
 * name, last-online time and IP texts, platform and trailing icons, and two divider views typed as
 * plain View. The inflate overloads build the tree and hand it to bind. bind looks up each child
 * in a fixed order and throws with the resource name of the first one absent, so a returned
 * binding never has a null field. Holding the views avoids repeated searches when the same item is
 * refilled.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

/**
 * Each field holds the exact view found under its id; the snake_case ids divider_wide and
 * trailing_icon map to the camelCase fields dividerWide and trailingIcon.
 */
public final class ItemAuthorizedDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView deviceName;

  /**
   * Typed as View, so any kind of view with this id satisfies the lookup; callers get only View
   * methods.
   */
  @NonNull
  public final View divider;

  /**
   * Kept apart from divider as its own required view with its own id.
   */
  @NonNull
  public final View dividerWide;

  @NonNull
  public final AppCompatTextView lastOnlineDateTime;

  @NonNull
  public final AppCompatTextView lastOnlineIp;

  @NonNull
  public final AppCompatImageView platformIcon;

  @NonNull
  public final AppCompatImageView trailingIcon;

  private ItemAuthorizedDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView deviceName, @NonNull View divider, @NonNull View dividerWide,
      @NonNull AppCompatTextView lastOnlineDateTime, @NonNull AppCompatTextView lastOnlineIp,
      @NonNull AppCompatImageView platformIcon, @NonNull AppCompatImageView trailingIcon) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.divider = divider;
    this.dividerWide = dividerWide;
    this.lastOnlineDateTime = lastOnlineDateTime;
    this.lastOnlineIp = lastOnlineIp;
    this.platformIcon = platformIcon;
    this.trailingIcon = trailingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthorizedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthorizedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets layout attributes on the root take effect, while false leaves
    // attaching to the addView step below.
    View root = inflater.inflate(R.layout.item_authorized_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorizedDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported by name.
    int id;
    // Seven lookups run in field order; any null breaks out with id naming that view, and later
    // ids are never tried.
    missingId: {
      id = R.id.deviceName;
      AppCompatTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.divider;
      // A divider view of any type passes here as long as one with this id exists below the root.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_wide;
      View dividerWide = ViewBindings.findChildViewById(rootView, id);
      if (dividerWide == null) {
        break missingId;
      }

      id = R.id.lastOnlineDateTime;
      AppCompatTextView lastOnlineDateTime = ViewBindings.findChildViewById(rootView, id);
      if (lastOnlineDateTime == null) {
        break missingId;
      }

      id = R.id.lastOnlineIp;
      AppCompatTextView lastOnlineIp = ViewBindings.findChildViewById(rootView, id);
      if (lastOnlineIp == null) {
        break missingId;
      }

      id = R.id.platformIcon;
      AppCompatImageView platformIcon = ViewBindings.findChildViewById(rootView, id);
      if (platformIcon == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; all seven views are non-null at this
      // point.
      return new ItemAuthorizedDeviceBinding((ConstraintLayout) rootView, deviceName, divider,
          dividerWide, lastOnlineDateTime, lastOnlineIp, platformIcon, trailingIcon);
    }
    // For example, if every view up to lastOnlineIp is found but platformIcon is not, the message
    // carries the full name of R.id.platformIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
