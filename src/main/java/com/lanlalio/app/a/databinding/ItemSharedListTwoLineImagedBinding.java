/*
 * Wraps item_shared_list_two_line_imaged: a LinearLayout row with avatar and icon image views plus
 * title and subtitle texts. bind looks up avatar, icon, subtitle and title in that order and
 * returns an instance only if all four are present; otherwise it throws, naming the first missing
 * id. It holds the same two image fields as the one-line imaged row, with a subtitle added.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlalio.app.a.R;

/**
 * Binding for item_shared_list_two_line_imaged.
 */
public final class ItemSharedListTwoLineImagedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private; bind passes the four children in the same order it found them.
   */
  private ItemSharedListTwoLineImagedBinding(@NonNull LinearLayout root, @NonNull ImageView avatar, @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView_ = root;
    this.avatar = avatar;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemSharedListTwoLineImagedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharedListTwoLineImagedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the row when attachToParent is
    // true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shared_list_two_line_imaged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharedListTwoLineImagedBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    // Four lookups stop at the first null: with avatar and icon present but subtitle absent, id
    // ends as R.id.subtitle and title is never searched.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a wrong root type is reported only after all four
      // children were found.
      return new ItemSharedListTwoLineImagedBinding((LinearLayout) rootView, avatar, icon, subtitle, title);
    }
    // The numeric id is turned into its package:type/entry resource name only on this failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
