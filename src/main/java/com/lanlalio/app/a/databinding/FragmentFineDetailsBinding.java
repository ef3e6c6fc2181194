/*
 * Binds fragment_fine_details. Its CoordinatorLayout root holds TextViews for amount, discount,
 * date, number, place and description, along with an image, a map container with a zoom button, a
 * place container and a floating pay button. inflate creates the tree and passes it to bind. bind
 * resolves eleven child ids in a fixed order, throws on the first one that is absent, and then
 * builds the binding. The root is stored twice, as the private rootView and as the public
 * rootContainer, so both refer to one object.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanlalio.app.a.R;

public final class FragmentFineDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountDiscount;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final AppCompatButton mapZoom;

  @NonNull
  public final TextView number;

  @NonNull
  public final FloatingActionButton pay;

  @NonNull
  public final TextView place;

  @NonNull
  public final LinearLayout placeContainer;

  /**
   * The same object as rootView, reachable as a public field as well as through getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootContainer;

  /**
   * Private, so every instance comes from bind after all eleven lookups have succeeded.
   */
  private FragmentFineDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView amount, @NonNull TextView amountDiscount, @NonNull TextView date,
      @NonNull TextView description, @NonNull AppCompatImageView image,
      @NonNull FrameLayout mapContainer, @NonNull AppCompatButton mapZoom,
      @NonNull TextView number, @NonNull FloatingActionButton pay, @NonNull TextView place,
      @NonNull LinearLayout placeContainer, @NonNull CoordinatorLayout rootContainer) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountDiscount = amountDiscount;
    this.date = date;
    this.description = description;
    this.image = image;
    this.mapContainer = mapContainer;
    this.mapZoom = mapZoom;
    this.number = number;
    this.pay = pay;
    this.place = place;
    this.placeContainer = placeContainer;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFineDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container LayoutParams are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFineDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater create LayoutParams that
    // match the parent's type.
    View root = inflater.inflate(R.layout.fragment_fine_details, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFineDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each later id is tried only if all earlier ones were found, so a faulty layout reports
      // just one missing id; with date and pay both absent, only date is named.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_discount;
      TextView amountDiscount = ViewBindings.findChildViewById(rootView, id);
      if (amountDiscount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_zoom;
      AppCompatButton mapZoom = ViewBindings.findChildViewById(rootView, id);
      if (mapZoom == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.pay;
      // findChildViewById is generic, so a view of another type under the pay id fails here with
      // ClassCastException rather than with the missing-view message.
      FloatingActionButton pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.place_container;
      LinearLayout placeContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeContainer == null) {
        break missingId;
      }

      // rootContainer is the root itself and findChildViewById searches only descendants, so it is
      // taken by a cast. This step cannot fail on null and leaves id unchanged.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      // The cast throws ClassCastException if the top view is not a CoordinatorLayout; the earlier
      // cast to rootContainer would already have thrown.
      return new FragmentFineDetailsBinding((CoordinatorLayout) rootView, amount, amountDiscount,
          date, description, image, mapContainer, mapZoom, number, pay, place, placeContainer,
          rootContainer);
    }
    // Turns the failed numeric id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
