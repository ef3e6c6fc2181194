/*
 * Wraps the item_course_header_widget_dark layout: a LinearLayout root that is also exposed as
 * background, and the TextView children buy and sale. inflate creates the tree from the dark
 * layout and passes it to bind, which throws on the first child it cannot find.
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

public final class ItemCourseHeaderWidgetDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView sale;

  private ItemCourseHeaderWidgetDarkBinding(@NonNull LinearLayout rootView,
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
  public static ItemCourseHeaderWidgetDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseHeaderWidgetDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted here, but attachToParent true then requires a non-null one for
    // addView.
    View root = inflater.inflate(R.layout.item_course_header_widget_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseHeaderWidgetDarkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // background and rootView end up as the same object, so changing background, such as its
      // drawable, changes the root that getRoot returns.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      // If buy is found but sale is missing, id is R.id.sale when the block exits, so the
      // exception message names sale.
      id = R.id.sale;
      TextView sale = ViewBindings.findChildViewById(rootView, id);
      if (sale == null) {
        break missingId;
      }

      return new ItemCourseHeaderWidgetDarkBinding((LinearLayout) rootView, background, buy, sale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
