/*
 * Binds the preview widget layout, whose root is a LinearLayout, to typed view fields. The inflate
 * overloads create the view tree and call bind. bind finds the two text views by id and treats the
 * root itself as the background. A missing text view ends in a NullPointerException naming the
 * resource of the first absent id.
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

public final class WidgetExchangeRatesPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exchangeTitle;

  @NonNull
  public final TextView lastRefresh;

  @NonNull
  public final LinearLayout widgetBackground;

  private WidgetExchangeRatesPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exchangeTitle, @NonNull TextView lastRefresh,
      @NonNull LinearLayout widgetBackground) {
    this.rootView = rootView;
    this.exchangeTitle = exchangeTitle;
    this.lastRefresh = lastRefresh;
    this.widgetBackground = widgetBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetExchangeRatesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetExchangeRatesPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually only on request, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_exchange_rates_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetExchangeRatesPreviewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // Only these two children are looked up. If both are absent, exchangeTitle is reported
      // because it is checked first.
      id = R.id.exchangeTitle;
      TextView exchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTitle == null) {
        break missingId;
      }

      id = R.id.lastRefresh;
      TextView lastRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lastRefresh == null) {
        break missingId;
      }

      // The background is the root itself rather than a child, so it needs no lookup or null
      // check. widgetBackground and getRoot return the same LinearLayout.
      LinearLayout widgetBackground = (LinearLayout) rootView;

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new WidgetExchangeRatesPreviewBinding((LinearLayout) rootView, exchangeTitle,
          lastRefresh, widgetBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
