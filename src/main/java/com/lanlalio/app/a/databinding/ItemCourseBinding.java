/*
 * Wraps the item_course layout: a LinearLayout root holding the TextView children buy,
 * currency_abbr and sale, plus an AppCompatImageView currency_flag. Either inflate overload
 * produces the view tree and defers to bind. bind finds the four children by id in the order buy,
 * currency_abbr, currency_flag, sale and returns a binding only when every one is present.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ItemCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView currencyAbbr;

  @NonNull
  public final AppCompatImageView currencyFlag;

  @NonNull
  public final TextView sale;

  private ItemCourseBinding(@NonNull LinearLayout rootView, @NonNull TextView buy,
      @NonNull TextView currencyAbbr, @NonNull AppCompatImageView currencyFlag,
      @NonNull TextView sale) {
    this.rootView = rootView;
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
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here even when not attaching, because attachToRoot is
    // false. A null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id tracks the lookup in progress. A layout lacking currency_flag passes buy and
    // currency_abbr, then breaks with id equal to R.id.currency_flag, and the message below names
    // that view.
    missingId: {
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
      AppCompatImageView currencyFlag = ViewBindings.findChildViewById(rootView, id);
      if (currencyFlag == null) {
        break missingId;
      }

      id = R.id.sale;
      TextView sale = ViewBindings.findChildViewById(rootView, id);
      if (sale == null) {
        break missingId;
      }

      return new ItemCourseBinding((LinearLayout) rootView, buy, currencyAbbr, currencyFlag, sale);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing view by name rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
