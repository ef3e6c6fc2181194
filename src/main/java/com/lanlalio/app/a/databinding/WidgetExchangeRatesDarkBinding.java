/*
 * Binds the widget_exchange_rates_dark layout, with the same FrameLayout root and the same eight
 * child IDs and field types as WidgetExchangeRatesBinding, so code holding either binding reads
 * the same named views. inflate builds the view tree, optionally attaches it, and calls bind,
 * which finds each child in a fixed order and returns an immutable holder. The first child that
 * cannot be found stops binding with a NullPointerException naming that ID's resource.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class WidgetExchangeRatesDarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton exchangeButtonReconfigure;

  @NonNull
  public final ImageButton exchangeButtonRefresh;

  @NonNull
  public final TextView exchangeEmptyView;

  @NonNull
  public final TextView exchangeLastRefresh;

  @NonNull
  public final ProgressBar exchangeLoadingProgress;

  @NonNull
  public final ListView exchangeRates;

  @NonNull
  public final TextView exchangeTitle;

  @NonNull
  public final ImageView widgetBackground;

  private WidgetExchangeRatesDarkBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton exchangeButtonReconfigure, @NonNull ImageButton exchangeButtonRefresh,
      @NonNull TextView exchangeEmptyView, @NonNull TextView exchangeLastRefresh,
      @NonNull ProgressBar exchangeLoadingProgress, @NonNull ListView exchangeRates,
      @NonNull TextView exchangeTitle, @NonNull ImageView widgetBackground) {
    this.rootView = rootView;
    this.exchangeButtonReconfigure = exchangeButtonReconfigure;
    this.exchangeButtonRefresh = exchangeButtonRefresh;
    this.exchangeEmptyView = exchangeEmptyView;
    this.exchangeLastRefresh = exchangeLastRefresh;
    this.exchangeLoadingProgress = exchangeLoadingProgress;
    this.exchangeRates = exchangeRates;
    this.exchangeTitle = exchangeTitle;
    this.widgetBackground = widgetBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetExchangeRatesDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetExchangeRatesDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the light variant, so the dark layout has to declare
    // every one of the eight IDs that bind looks up.
    View root = inflater.inflate(R.layout.widget_exchange_rates_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetExchangeRatesDarkBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error can name the missing view.
    int id;
    // Each null result breaks out here with id still set to the failed lookup. For example, a
    // layout missing widgetBackground passes seven checks and fails on the eighth.
    missingId: {
      id = R.id.exchangeButtonReconfigure;
      ImageButton exchangeButtonReconfigure = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButtonReconfigure == null) {
        break missingId;
      }

      id = R.id.exchangeButtonRefresh;
      ImageButton exchangeButtonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (exchangeButtonRefresh == null) {
        break missingId;
      }

      id = R.id.exchangeEmptyView;
      TextView exchangeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (exchangeEmptyView == null) {
        break missingId;
      }

      id = R.id.exchangeLastRefresh;
      TextView exchangeLastRefresh = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLastRefresh == null) {
        break missingId;
      }

      id = R.id.exchangeLoadingProgress;
      ProgressBar exchangeLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLoadingProgress == null) {
        break missingId;
      }

      id = R.id.exchangeRates;
      ListView exchangeRates = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRates == null) {
        break missingId;
      }

      id = R.id.exchangeTitle;
      TextView exchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTitle == null) {
        break missingId;
      }

      id = R.id.widgetBackground;
      ImageView widgetBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackground == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all eight children
      // were found.
      return new WidgetExchangeRatesDarkBinding((FrameLayout) rootView, exchangeButtonReconfigure,
          exchangeButtonRefresh, exchangeEmptyView, exchangeLastRefresh, exchangeLoadingProgress,
          exchangeRates, exchangeTitle, widgetBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is a missing layout entry,
    // so callers that catch it see the ID only in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
