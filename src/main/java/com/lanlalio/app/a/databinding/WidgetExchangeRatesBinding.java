/*
 * Binds the widget_exchange_rates layout, a FrameLayout root holding eight required children: two
 * image buttons, three text views, a progress bar, a list view and a background image. inflate
 * creates the view tree under an optional parent and passes it to bind, which looks up each child
 * by ID in a fixed order and builds one immutable holder from them. If any lookup returns null,
 * bind leaves the labeled block and throws a NullPointerException whose message carries the
 * resource name of the first missing ID.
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

public final class WidgetExchangeRatesBinding implements ViewBinding {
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

  private WidgetExchangeRatesBinding(@NonNull FrameLayout rootView,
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
  public static WidgetExchangeRatesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetExchangeRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params. The root is attached by addView below when
    // attachToParent is true, and bind then works on the inflated root rather than on parent.
    View root = inflater.inflate(R.layout.widget_exchange_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetExchangeRatesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error can name the missing view.
    int id;
    // The eight lookups run in field order, so the reported ID is the earliest missing one. For
    // example, if exchangeLastRefresh and exchangeTitle are both absent, only exchangeLastRefresh
    // is named.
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

      // rootView must be a FrameLayout, or this cast throws ClassCastException after all eight
      // lookups succeed.
      return new WidgetExchangeRatesBinding((FrameLayout) rootView, exchangeButtonReconfigure,
          exchangeButtonRefresh, exchangeEmptyView, exchangeLastRefresh, exchangeLoadingProgress,
          exchangeRates, exchangeTitle, widgetBackground);
    }
    // Here id is whichever ID was assigned last before the break, which is the ID whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
