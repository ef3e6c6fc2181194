/*
 * Wraps the item_course_header_widget_light layout: its LinearLayout root, also exposed as
 * background, and the TextView children buy and sale. Both inflate overloads go through bind, so
 * inflated roots and roots supplied by callers are checked the same way, and a returned binding
 * always has both children.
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

public final class ItemCourseHeaderWidgetLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView sale;

  private ItemCourseHeaderWidgetLightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull TextView buy, @NonNull TextView sale) {
    this.rootView = rootView;
    this.background = background;
    this.buy = buy;
    this.sale = sale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseHeaderWidgetLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseHeaderWidgetLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than the parent,
    // letting bind search inside the layout itself.
    View root = inflater.inflate(R.layout.item_course_header_widget_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseHeaderWidgetLightBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The root doubles as background. The cast runs before any lookup, so a wrong root type
      // throws ClassCastException instead of the missing-view exception.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.sale;
      TextView sale = ViewBindings.findChildViewById(rootView, id);
      if (sale == null) {
        break missingId;
      }

      return new ItemCourseHeaderWidgetLightBinding((LinearLayout) rootView, background, buy, sale);
    }
    // This runs only after a break, with id naming the first of buy or sale that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
