/*
 * Ties the operation details layout to typed view references. inflate builds
 * R.layout.activity_operation_details and hands its root to bind. bind looks up each required
 * child by ID, stops at the first one it cannot find, and otherwise passes every reference to the
 * private constructor. The object keeps the inflated FrameLayout as its root and exposes each
 * child as a final public field, so callers reach views without their own findViewById calls. No
 * instance ever holds a null reference, because bind throws before construction whenever a lookup
 * fails.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.graphics.CircleImageView;
import com.lanlalio.app.a.element.ui.CoordinatedFrameLayout;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

/**
 * Holds only view references, each set once in the constructor and never reassigned.
 */
public final class ActivityOperationDetailsBinding implements ViewBinding {
  /**
   * The top-level view that getRoot returns. The trailing underscore separates it from the public
   * rootView field, which is a different view: the CoordinatorLayout found under the ID root_view
   * somewhere below this root.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatTextView card;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final AppCompatTextView cardShortName;

  @NonNull
  public final AppCompatImageView categoryImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatImageView demoWatermark;

  /**
   * detailContainer and detailsContainer come from two separate IDs, detail_container and
   * details_container, and differ in type (LinearLayout versus ConstraintLayout), so check which
   * one a change is meant to touch.
   */
  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final ConstraintLayout detailsContainer;

  @NonNull
  public final LinearLayout eventContainer;

  @NonNull
  public final AppCompatTextView exchangeRate;

  @NonNull
  public final FloatingActionButton fabCategoryChange;

  @NonNull
  public final CoordinatedFrameLayout imageContainer;

  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final AppCompatTextView note;

  @NonNull
  public final LinearLayout noteContainer;

  @NonNull
  public final CircleImageView photo;

  @NonNull
  public final AppCompatTextView place;

  @NonNull
  public final EmojiTextView reaction;

  @NonNull
  public final ProgressBar reactionProgress;

  @NonNull
  public final AppCompatTextView receipt;

  @NonNull
  public final LinearLayout receiptContainer;

  @NonNull
  public final AppCompatTextView returnAccount;

  @NonNull
  public final LinearLayout returnContainer;

  @NonNull
  public final AppCompatTextView returnName;

  /**
   * A child bound from R.id.root_view, not the binding's root; getRoot returns the enclosing
   * FrameLayout instead.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView subAmount;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as a plain TextView, unlike the AppCompat text fields. A field's type must be the
   * inflated view's class or one of its supertypes, or bind fails with a ClassCastException when
   * it assigns the lookup result.
   */
  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatImageView transactionHoldIndicator;

  @NonNull
  public final AppCompatImageView transactionTypeIndicator;

  /**
   * Private, so bind is the only way to build an instance; it checks nothing and relies on bind
   * having found all 36 children plus the root. Thirteen parameters share the AppCompatTextView
   * type, so a swapped pair in bind's call would still compile but wire the wrong views.
   */
  private ActivityOperationDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView amount, @NonNull AppBarLayout appBar, @NonNull AppCompatTextView card,
      @NonNull LinearLayout cardContainer, @NonNull AppCompatTextView cardShortName,
      @NonNull AppCompatImageView categoryImage, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull AppCompatTextView date, @NonNull AppCompatImageView demoWatermark,
      @NonNull LinearLayout detailContainer, @NonNull ConstraintLayout detailsContainer,
      @NonNull LinearLayout eventContainer, @NonNull AppCompatTextView exchangeRate,
      @NonNull FloatingActionButton fabCategoryChange, @NonNull CoordinatedFrameLayout imageContainer,
      @NonNull StateableProgressLoader loader, @NonNull FrameLayout mapContainer,
      @NonNull AppCompatTextView note, @NonNull LinearLayout noteContainer,
      @NonNull CircleImageView photo, @NonNull AppCompatTextView place,
      @NonNull EmojiTextView reaction, @NonNull ProgressBar reactionProgress,
      @NonNull AppCompatTextView receipt, @NonNull LinearLayout receiptContainer,
      @NonNull AppCompatTextView returnAccount, @NonNull LinearLayout returnContainer,
      @NonNull AppCompatTextView returnName, @NonNull CoordinatorLayout rootView0,
      @NonNull AppCompatTextView subAmount, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull AppCompatImageView transactionHoldIndicator,
      @NonNull AppCompatImageView transactionTypeIndicator) {
    // The first parameter is the binding root and goes to rootView_; the CoordinatorLayout child
    // arrives separately as rootView0 and is stored in the public rootView field.
    this.rootView_ = rootView;
    this.amount = amount;
    this.appBar = appBar;
    this.card = card;
    this.cardContainer = cardContainer;
    this.cardShortName = cardShortName;
    this.categoryImage = categoryImage;
    this.collapsingToolbar = collapsingToolbar;
    this.date = date;
    this.demoWatermark = demoWatermark;
    this.detailContainer = detailContainer;
    this.detailsContainer = detailsContainer;
    this.eventContainer = eventContainer;
    this.exchangeRate = exchangeRate;
    this.fabCategoryChange = fabCategoryChange;
    this.imageContainer = imageContainer;
    this.loader = loader;
    this.mapContainer = mapContainer;
    this.note = note;
    this.noteContainer = noteContainer;
    this.photo = photo;
    this.place = place;
    this.reaction = reaction;
    this.reactionProgress = reactionProgress;
    this.receipt = receipt;
    this.receiptContainer = receiptContainer;
    this.returnAccount = returnAccount;
    this.returnContainer = returnContainer;
    this.returnName = returnName;
    this.rootView = rootView0;
    this.subAmount = subAmount;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.transactionHoldIndicator = transactionHoldIndicator;
    this.transactionTypeIndicator = transactionTypeIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that bind received, cast to FrameLayout; when built through inflate, this
    // is the freshly inflated layout root.
    return rootView_;
  }

  @NonNull
  public static ActivityOperationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, because LayoutInflater would otherwise
    // return the parent instead of the layout root. A given parent still supplies layout
    // parameters for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_operation_details, parent, false);
    // A true attachToParent with a null parent reaches parent.addView and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is attached, so a missing view still throws even though the root
    // is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOperationDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the failed
    // lookup, which the error message below needs.
    int id;
    // Each step sets id first, then leaves this block on null, so reaching the return means all 36
    // lookups succeeded. Lookups run in alphabetical order of ID; when several views are missing,
    // only the first in that order is reported.
    missingId: {
      id = R.id.amount;
      // findChildViewById returns a generic type that this assignment casts. A view of the wrong
      // class under this ID therefore throws ClassCastException here rather than returning null.
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.card;
      AppCompatTextView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_short_name;
      AppCompatTextView cardShortName = ViewBindings.findChildViewById(rootView, id);
      if (cardShortName == null) {
        break missingId;
      }

      id = R.id.category_image;
      AppCompatImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.demo_watermark;
      AppCompatImageView demoWatermark = ViewBindings.findChildViewById(rootView, id);
      if (demoWatermark == null) {
        break missingId;
      }

      id = R.id.detail_container;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.details_container;
      ConstraintLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.event_container;
      LinearLayout eventContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventContainer == null) {
        break missingId;
      }

      id = R.id.exchange_rate;
      AppCompatTextView exchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRate == null) {
        break missingId;
      }

      id = R.id.fab_category_change;
      FloatingActionButton fabCategoryChange = ViewBindings.findChildViewById(rootView, id);
      if (fabCategoryChange == null) {
        break missingId;
      }

      id = R.id.image_container;
      CoordinatedFrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.note_container;
      LinearLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.photo;
      CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.place;
      AppCompatTextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.reaction;
      EmojiTextView reaction = ViewBindings.findChildViewById(rootView, id);
      if (reaction == null) {
        break missingId;
      }

      id = R.id.reaction_progress;
      ProgressBar reactionProgress = ViewBindings.findChildViewById(rootView, id);
      if (reactionProgress == null) {
        break missingId;
      }

      id = R.id.receipt;
      AppCompatTextView receipt = ViewBindings.findChildViewById(rootView, id);
      if (receipt == null) {
        break missingId;
      }

      id = R.id.receipt_container;
      LinearLayout receiptContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiptContainer == null) {
        break missingId;
      }

      id = R.id.return_account;
      AppCompatTextView returnAccount = ViewBindings.findChildViewById(rootView, id);
      if (returnAccount == null) {
        break missingId;
      }

      id = R.id.return_container;
      LinearLayout returnContainer = ViewBindings.findChildViewById(rootView, id);
      if (returnContainer == null) {
        break missingId;
      }

      id = R.id.return_name;
      AppCompatTextView returnName = ViewBindings.findChildViewById(rootView, id);
      if (returnName == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Looked up below the root rather than taken from it: here the FrameLayout root and this
      // CoordinatorLayout are distinct views, unlike the payment basket binding, which uses the
      // root itself.
      CoordinatorLayout rootView0 = ViewBindings.findChildViewById(rootView, id);
      if (rootView0 == null) {
        break missingId;
      }

      id = R.id.sub_amount;
      AppCompatTextView subAmount = ViewBindings.findChildViewById(rootView, id);
      if (subAmount == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.transaction_hold_indicator;
      AppCompatImageView transactionHoldIndicator = ViewBindings.findChildViewById(rootView, id);
      if (transactionHoldIndicator == null) {
        break missingId;
      }

      id = R.id.transaction_type_indicator;
      AppCompatImageView transactionTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeIndicator == null) {
        break missingId;
      }

      // The (FrameLayout) cast throws ClassCastException for any other root type, even when every
      // child was found. Arguments must follow the constructor's parameter order exactly.
      return new ActivityOperationDetailsBinding((FrameLayout) rootView, amount, appBar, card,
          cardContainer, cardShortName, categoryImage, collapsingToolbar, date, demoWatermark,
          detailContainer, detailsContainer, eventContainer, exchangeRate, fabCategoryChange,
          imageContainer, loader, mapContainer, note, noteContainer, photo, place, reaction,
          reactionProgress, receipt, receiptContainer, returnAccount, returnContainer, returnName,
          rootView0, subAmount, subtitle, title, toolbar, toolbarTitle, transactionHoldIndicator,
          transactionTypeIndicator);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry; for example, a missing card view gives a message ending in id/card.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract and the guarantee that
    // every field is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
