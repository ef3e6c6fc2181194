/*
 * Wraps a view tree inflated from item_course_widget_light, or one the caller already holds, and
 * exposes its LinearLayout root and four child views as final fields. The inflate overloads build
 * the tree and pass it to bind. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so a returned instance has every field
 * set.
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

public final class ItemCourseWidgetLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root itself rather than by looking up a
   * child.
   */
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

  private ItemCourseWidgetLightBinding(@NonNull LinearLayout rootView,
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
  public static ItemCourseWidgetLightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from any container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseWidgetLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here, because attach is false; attaching
    // happens next, and only then must parent be non-null.
    View root = inflater.inflate(R.layout.item_course_widget_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseWidgetLightBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first ID that was not found; later lookups are skipped.
    missingId: {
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

      id = R.id.sale;
      TextView sale = ViewBindings.findChildViewById(rootView, id);
      if (sale == null) {
        break missingId;
      }

      return new ItemCourseWidgetLightBinding((LinearLayout) rootView, background, buy,
          currencyAbbr, currencyFlag, sale);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
