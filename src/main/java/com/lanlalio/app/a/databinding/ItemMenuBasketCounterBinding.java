/*
 * Binds one BadgeView, found by the indicator ID, under the LinearLayout root of
 * item_menu_basket_counter. inflate builds the tree, adds it to parent only when attachToParent is
 * true (parent must then be non-null) and passes it to bind. bind throws a NullPointerException
 * naming the indicator ID if the view is missing, so a returned instance always holds it.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.indicator.BadgeView;

public final class ItemMenuBasketCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BadgeView indicator;

  private ItemMenuBasketCounterBinding(@NonNull LinearLayout rootView,
      @NonNull BadgeView indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBasketCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBasketCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_basket_counter, parent, false);
    // Attaching here adds the root once, and the root keeps the layout params computed from
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBasketCounterBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break can only mean the indicator is missing, so id always holds
    // R.id.indicator when the error is built.
    missingId: {
      id = R.id.indicator;
      // The assignment target fixes the type: the view found must be a BadgeView, or a
      // ClassCastException results.
      BadgeView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new ItemMenuBasketCounterBinding((LinearLayout) rootView, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
