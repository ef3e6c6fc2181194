/*
 * Binds item_operation_detail: a ConstraintLayout root with a TimelineView, a container for the
 * amount, and text views for the event title, amount and exchange. bind resolves the five children
 * in field order and builds the binding only once all are present; otherwise it names the first
 * missing id in a NullPointerException. The inflate overloads differ only in whether a parent is
 * given for layout parameters and whether the root is then added to it.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.utils.indicator.timeline.TimelineView;

public final class ItemOperationDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final AppCompatTextView operationEventAmount;

  @NonNull
  public final AppCompatTextView operationEventExchange;

  @NonNull
  public final AppCompatTextView operationEventTitle;

  /**
   * TimelineView comes from the app's indicator.timeline package, and bind expects the element
   * with the timeline_view id to be of this class.
   */
  @NonNull
  public final TimelineView timelineView;

  private ItemOperationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull AppCompatTextView operationEventAmount,
      @NonNull AppCompatTextView operationEventExchange,
      @NonNull AppCompatTextView operationEventTitle, @NonNull TimelineView timelineView) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.operationEventAmount = operationEventAmount;
    this.operationEventExchange = operationEventExchange;
    this.operationEventTitle = operationEventTitle;
    this.timelineView = timelineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attachment, giving a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false. Attaching through inflate would return the parent, so bind
    // would be handed the parent rather than the item's own root.
    View root = inflater.inflate(R.layout.item_operation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.amount_layout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.operation_event_amount;
      AppCompatTextView operationEventAmount = ViewBindings.findChildViewById(rootView, id);
      if (operationEventAmount == null) {
        break missingId;
      }

      id = R.id.operation_event_exchange;
      AppCompatTextView operationEventExchange = ViewBindings.findChildViewById(rootView, id);
      if (operationEventExchange == null) {
        break missingId;
      }

      id = R.id.operation_event_title;
      AppCompatTextView operationEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (operationEventTitle == null) {
        break missingId;
      }

      // timeline_view is checked last, so it is reported only when the four earlier views exist.
      id = R.id.timeline_view;
      TimelineView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      // The binding keeps the same rootView it was given, so getRoot returns the very view that
      // was passed to bind.
      return new ItemOperationDetailBinding((ConstraintLayout) rootView, amountLayout,
          operationEventAmount, operationEventExchange, operationEventTitle, timelineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
