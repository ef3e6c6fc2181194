/*
 * Maps the activity_card layout, a CoordinatorLayout root, onto typed fields for balance and
 * tracker lists, the last-operations list, a banner, credit amount texts, header, watermark,
 * action button, loader and two embedded bindings. inflate creates the view and passes it to bind,
 * which resolves every child in declaration order and stops at the first one that is missing,
 * throwing NullPointerException with that id's resource name. The content_card_binding and
 * toolbar_binding views are found by id and then handed to ContentCardBinding.bind and
 * ToolbarBinding.bind, so those two fields are nested bindings rather than views.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.BannerView;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;
import com.lanlalio.app.a.element.ui.loader.list.ListLoaderOperations;

public final class ActivityCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final RecyclerView balanceList;

  @NonNull
  public final ListLoaderOperations cardLastOperations;

  @NonNull
  public final BannerView cardMessageText;

  @NonNull
  public final RecyclerView cardTracker;

  @NonNull
  public final LinearLayout cardTrackingContainer;

  /**
   * A nested binding built from the child with id content_card_binding, so that part's views are
   * reached through it.
   */
  @NonNull
  public final ContentCardBinding contentCardBinding;

  @NonNull
  public final LinearLayout creditAmountContainer;

  @NonNull
  public final AppCompatTextView creditAvailableText;

  @NonNull
  public final AppCompatTextView creditDebtText;

  @NonNull
  public final AppCompatImageView demoWatermark;

  @NonNull
  public final FloatingActionButton fabCardActions;

  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final StateableProgressLoader loader;

  /**
   * Found by the id root_view among the children of the layout root, so it is a nested
   * CoordinatorLayout and not the view getRoot returns; code that needs the whole screen should
   * use getRoot instead.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * Private, so instances come only from bind, which guarantees every field was found before
   * construction.
   */
  private ActivityCardBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull RecyclerView balanceList, @NonNull ListLoaderOperations cardLastOperations,
      @NonNull BannerView cardMessageText, @NonNull RecyclerView cardTracker,
      @NonNull LinearLayout cardTrackingContainer, @NonNull ContentCardBinding contentCardBinding,
      @NonNull LinearLayout creditAmountContainer,
      @NonNull AppCompatTextView creditAvailableText, @NonNull AppCompatTextView creditDebtText,
      @NonNull AppCompatImageView demoWatermark, @NonNull FloatingActionButton fabCardActions,
      @NonNull AppCompatImageView headerIcon, @NonNull TextView headerTitle,
      @NonNull StateableProgressLoader loader, @NonNull CoordinatorLayout rootView,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView_ = rootView_;
    this.balanceList = balanceList;
    this.cardLastOperations = cardLastOperations;
    this.cardMessageText = cardMessageText;
    this.cardTracker = cardTracker;
    this.cardTrackingContainer = cardTrackingContainer;
    this.contentCardBinding = contentCardBinding;
    this.creditAmountContainer = creditAmountContainer;
    this.creditAvailableText = creditAvailableText;
    this.creditDebtText = creditDebtText;
    this.demoWatermark = demoWatermark;
    this.fabCardActions = fabCardActions;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.loader = loader;
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added separately below, so
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The checks run top to bottom; for example, if balance_list and header_title are both
      // missing, only balance_list appears in the exception.
      RecyclerView balanceList = ViewBindings.findChildViewById(rootView, R.id.balance_list);
      if (balanceList == null) {
        id = R.id.balance_list;
        break missingId;
      }
      ListLoaderOperations cardLastOperations = ViewBindings.findChildViewById(rootView, R.id.card_last_operations);
      if (cardLastOperations == null) {
        id = R.id.card_last_operations;
        break missingId;
      }
      BannerView cardMessageText = ViewBindings.findChildViewById(rootView, R.id.card_message_text);
      if (cardMessageText == null) {
        id = R.id.card_message_text;
        break missingId;
      }
      RecyclerView cardTracker = ViewBindings.findChildViewById(rootView, R.id.card_tracker);
      if (cardTracker == null) {
        id = R.id.card_tracker;
        break missingId;
      }
      LinearLayout cardTrackingContainer = ViewBindings.findChildViewById(rootView, R.id.card_tracking_container);
      if (cardTrackingContainer == null) {
        id = R.id.card_tracking_container;
        break missingId;
      }

      View contentCardBinding;
      // The id is set before the lookup so that the break below reports content_card_binding
      // without assigning it again.
      id = R.id.content_card_binding;
      contentCardBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentCardBinding == null) {
        break missingId;
      }
      // Binding happens mid-sequence, so ContentCardBinding.bind runs even when a later lookup
      // such as credit_amount_container fails and the whole bind throws.
      ContentCardBinding binding_contentCardBinding = ContentCardBinding.bind(contentCardBinding);

      LinearLayout creditAmountContainer = ViewBindings.findChildViewById(rootView, R.id.credit_amount_container);
      if (creditAmountContainer == null) {
        id = R.id.credit_amount_container;
        break missingId;
      }
      AppCompatTextView creditAvailableText = ViewBindings.findChildViewById(rootView, R.id.credit_available_text);
      if (creditAvailableText == null) {
        id = R.id.credit_available_text;
        break missingId;
      }
      AppCompatTextView creditDebtText = ViewBindings.findChildViewById(rootView, R.id.credit_debt_text);
      if (creditDebtText == null) {
        id = R.id.credit_debt_text;
        break missingId;
      }
      AppCompatImageView demoWatermark = ViewBindings.findChildViewById(rootView, R.id.demo_watermark);
      if (demoWatermark == null) {
        id = R.id.demo_watermark;
        break missingId;
      }
      FloatingActionButton fabCardActions = ViewBindings.findChildViewById(rootView, R.id.fab_card_actions);
      if (fabCardActions == null) {
        id = R.id.fab_card_actions;
        break missingId;
      }
      AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, R.id.header_icon);
      if (headerIcon == null) {
        id = R.id.header_icon;
        break missingId;
      }
      TextView headerTitle = ViewBindings.findChildViewById(rootView, R.id.header_title);
      if (headerTitle == null) {
        id = R.id.header_title;
        break missingId;
      }
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, R.id.loader);
      if (loader == null) {
        id = R.id.loader;
        break missingId;
      }
      // Unlike ActivityAccountBinding, this is a real child lookup rather than a cast of the root,
      // so the layout must contain a descendant CoordinatorLayout with id root_view.
      CoordinatorLayout rootView_ = ViewBindings.findChildViewById(rootView, R.id.root_view);
      if (rootView_ == null) {
        id = R.id.root_view;
        break missingId;
      }

      View toolbarBinding;
      // Same pattern as content_card_binding: the id is stored first, so a missing toolbar
      // container is reported by name.
      id = R.id.toolbar_binding;
      toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      // The cast root fills the private root field, and the looked-up root_view child fills the
      // public rootView field; swapping them would change what getRoot returns.
      return new ActivityCardBinding((CoordinatorLayout) rootView, balanceList,
          cardLastOperations, cardMessageText, cardTracker, cardTrackingContainer,
          binding_contentCardBinding, creditAmountContainer, creditAvailableText, creditDebtText,
          demoWatermark, fabCardActions, headerIcon, headerTitle, loader, rootView_, binding_toolbarBinding);
    }
    // Only reached through a break, so id always holds the resource id of the first view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
