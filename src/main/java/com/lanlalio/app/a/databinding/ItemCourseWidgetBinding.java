/*
 * Wraps the item_course_widget layout: a LinearLayout root that is also exposed as background,
 * plus the TextView children buy, currency_abbr and sale and an ImageView currency_flag. inflate
 * produces the tree and calls bind. bind takes background from the root, then resolves the four
 * children by id in order, building the binding only once all are found.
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

public final class ItemCourseWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView currencyAbbr;

  /**
   * Typed as a plain ImageView, so any ImageView with id currency_flag satisfies bind.
   */
  @NonNull
  public final ImageView currencyFlag;

  @NonNull
  public final TextView sale;

  private ItemCourseWidgetBinding(@NonNull LinearLayout rootView,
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
  public static ItemCourseWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView below is called on it.
    View root = inflater.inflate(R.layout.item_course_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseWidgetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Taken from the root without a lookup, so it can never cause the missing-view exception;
      // only a wrong root type fails here.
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

      // When buy and currency_abbr resolve but currency_flag does not, the break leaves id at
      // R.id.currency_flag and the message names that view.
      id = R.id.currency_flag;
      ImageView currencyFlag = ViewBindings.findChildViewById(rootView, id);
      if (currencyFlag == null) {
        break missingId;
      }

      id = R.id.sale;
      TextView sale = ViewBindings.findChildViewById(rootView, id);
      if (sale == null) {
        break missingId;
      }

      return new ItemCourseWidgetBinding((LinearLayout) rootView, background, buy, currencyAbbr,
          currencyFlag, sale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
