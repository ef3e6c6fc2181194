/*
 * Wraps an inflated activity_mobile_payment_success layout and keeps typed references to six of
 * its child views, so callers can fill in the payment result without looking views up again. The
 * inflate methods build the view tree and hand its root to bind. bind looks up each required child
 * in a fixed order and either returns a fully populated instance or throws, naming the first id it
 * could not find. An instance never changes once built, and getRoot returns the same root that was
 * passed to bind.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlalio.app.a.R;

/**
 * Binding for activity_mobile_payment_success.
 */
public final class ActivityMobilePaymentSuccessBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to CoordinatorLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView amount;

  @NonNull
  public final Button buttonToMain;

  @NonNull
  public final AppCompatImageView demoWatermark;

  @NonNull
  public final TextView merchant;

  @NonNull
  public final TextView operationDateTime;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityMobilePaymentSuccessBinding(@NonNull CoordinatorLayout root, @NonNull TextView address, @NonNull TextView amount, @NonNull Button buttonToMain, @NonNull AppCompatImageView demoWatermark, @NonNull TextView merchant, @NonNull TextView operationDateTime) {
    this.rootView_ = root;
    this.address = address;
    this.amount = amount;
    this.buttonToMain = buttonToMain;
    this.demoWatermark = demoWatermark;
    this.merchant = merchant;
    this.operationDateTime = operationDateTime;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * parent and stays detached.
   */
  @NonNull
  public static ActivityMobilePaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobilePaymentSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach. A given parent only supplies layout params, and the
    // addView below attaches the root when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mobile_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobilePaymentSuccessBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed: with
    // address and amount present but button_to_main absent, the exception names button_to_main.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.button_to_main;
      Button buttonToMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonToMain == null) {
        break missingId;
      }

      id = R.id.demo_watermark;
      AppCompatImageView demoWatermark = ViewBindings.findChildViewById(rootView, id);
      if (demoWatermark == null) {
        break missingId;
      }

      id = R.id.merchant;
      TextView merchant = ViewBindings.findChildViewById(rootView, id);
      if (merchant == null) {
        break missingId;
      }

      id = R.id.operation_date_time;
      TextView operationDateTime = ViewBindings.findChildViewById(rootView, id);
      if (operationDateTime == null) {
        break missingId;
      }

      return new ActivityMobilePaymentSuccessBinding((CoordinatorLayout) rootView, address, amount, buttonToMain, demoWatermark, merchant, operationDateTime);
    }
    // getResourceName turns the int id into its package:type/entry name, and this runs only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
