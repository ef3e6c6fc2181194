/*
 * Wraps item_section_footer: a LinearLayout root with a divider view and a title. bind requires
 * both children, looking up divider first and title second, and throws naming the missing id if
 * either is absent. Its fields match the header binding in this package, but it is inflated from
 * its own resource.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlalio.app.a.R;

/**
 * Binding for item_section_footer, the closing row of a list section.
 */
public final class ItemSectionFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Held as a plain View; bind checks only that it is present.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  private ItemSectionFooterBinding(@NonNull LinearLayout root, @NonNull View divider, @NonNull TextView title) {
    this.rootView_ = root;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemSectionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params only; addView attaches the root afterwards when asked.
    View root = inflater.inflate(R.layout.item_section_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionFooterBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    // If divider is missing, id stays R.id.divider and title is never searched; if only title is
    // missing, id is R.id.title.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSectionFooterBinding((LinearLayout) rootView, divider, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
