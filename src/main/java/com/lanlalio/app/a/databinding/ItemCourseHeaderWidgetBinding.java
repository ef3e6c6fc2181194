/*
 * Wraps the item_course_header_widget layout, whose LinearLayout root is exposed twice, as the
 * private root and as the public background field, alongside the TextView children buy and sale.
 * inflate defers to bind, which looks up only buy and sale by id and builds the binding when both
 * are found.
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

public final class ItemCourseHeaderWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView sale;

  private ItemCourseHeaderWidgetBinding(@NonNull LinearLayout rootView,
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
  public static ItemCourseHeaderWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseHeaderWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false returns the layout's own root, which is
    // what bind needs. Attaching happens afterwards only on request.
    View root = inflater.inflate(R.layout.item_course_header_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseHeaderWidgetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // background is the root itself, so it needs no lookup or id. A root that is not a
      // LinearLayout fails here with ClassCastException before any child lookup.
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

      return new ItemCourseHeaderWidgetBinding((LinearLayout) rootView, background, buy, sale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
