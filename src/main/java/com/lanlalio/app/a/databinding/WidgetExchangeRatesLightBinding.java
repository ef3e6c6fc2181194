/*
 * Binds the light exchange-rates widget layout to typed, final view fields. Either inflate
 * overload creates the view tree from that layout and passes it to bind. bind looks up each child
 * by id and then calls the private constructor, so a binding can only come from bind, directly or
 * through inflate. getRoot returns the FrameLayout at the top of the tree. If any of the eight
 * children is absent, no binding is made and a NullPointerException names the resource of the
 * first missing id.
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

public final class WidgetExchangeRatesLightBinding implements ViewBinding {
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

  private WidgetExchangeRatesLightBinding(@NonNull FrameLayout rootView,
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
  public static WidgetExchangeRatesLightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetExchangeRatesLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root by hand afterwards, so the parent only shapes
    // layout params. When attachToParent is true, parent must be non-null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.widget_exchange_rates_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetExchangeRatesLightBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that child's id,
    // and the code after the block reports it. Only a complete set of children reaches the return
    // inside.
    missingId: {
      // The order of checks decides which id is reported. If exchangeRates and exchangeTitle are
      // both missing, exchangeRates is named because it is checked first.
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

      // The root must itself be a FrameLayout, or this cast throws ClassCastException instead of
      // the missing-view error.
      return new WidgetExchangeRatesLightBinding((FrameLayout) rootView, exchangeButtonReconfigure,
          exchangeButtonRefresh, exchangeEmptyView, exchangeLastRefresh, exchangeLoadingProgress,
          exchangeRates, exchangeTitle, widgetBackground);
    }
    // getResourceName turns the numeric id back into its full resource name for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
