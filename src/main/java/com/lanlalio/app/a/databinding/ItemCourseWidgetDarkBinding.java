/*
 * Wraps the item_course_widget_dark layout: its LinearLayout root, exposed again as background,
 * the TextView children buy, currency_abbr and sale, and an ImageView currency_flag. Both inflate
 * overloads route through bind. bind resolves buy, currency_abbr, currency_flag and sale in that
 * order and throws on the first absent one, so a returned binding holds all five public views.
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

public final class ItemCourseWidgetDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView currencyAbbr;

  @NonNull
  public final ImageView currencyFlag;

  @NonNull
  public final TextView sale;

  private ItemCourseWidgetDarkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull TextView buy, @NonNull TextView currencyAbbr,
      @NonNull ImageView currencyFlag, @NonNull TextView sale) {
    this.rootView = rootView;
    this.background = background;
    this.buy = buy;
    this.currencyAbbr = currencyAbbr;
    this.currencyFlag = currencyFlag;
    this.sale = sale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseWidgetDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseWidgetDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from the parent
    // while still returning the root itself to bind.
    View root = inflater.inflate(R.layout.item_course_widget_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseWidgetDarkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // background and the root are one object, so both fields change together. The cast fails
      // before any lookup if the root is not a LinearLayout.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.currency_abbr;
      TextView currencyAbbr = ViewBindings.findChildViewById(rootView, id);
      if (currencyAbbr == null) {
        break missingId;
      }

      id = R.id.currency_flag;
      ImageView currencyFlag = ViewBindings.findChildViewById(rootView, id);
      if (currencyFlag == null) {
        break missingId;
      }

      // If only sale is absent, the three earlier lookups succeed and id holds R.id.sale at the
      // break.
      id = R.id.sale;
      TextView sale = ViewBindings.findChildViewById(rootView, id);
      if (sale == null) {
        break missingId;
      }

      return new ItemCourseWidgetDarkBinding((LinearLayout) rootView, background, buy,
          currencyAbbr, currencyFlag, sale);
    }
    // getResourceName returns the package:type/entry form, so the message carries the view's name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
