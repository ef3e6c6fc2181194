/*
 * Binds the map bottom sheet: a title CardView, seven TextViews and one image view, all looked up
 * under a LinearLayout root. inflate loads R.layout.bottom_sheet_map unattached, adds it to the
 * parent if asked, and hands the root to bind. bind resolves the nine children one by one and
 * builds the binding only when all of them are present. If any is absent, it throws a
 * NullPointerException that names the first missing ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class BottomSheetMapBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its LinearLayout type lets callers use
   * layout-specific methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView mapBottomSheetTitle;

  @NonNull
  public final TextView pointerAddress;

  @NonNull
  public final TextView pointerBreak;

  @NonNull
  public final TextView pointerDiscount;

  @NonNull
  public final TextView pointerInfo;

  @NonNull
  public final TextView pointerNumber;

  @NonNull
  public final TextView pointerWeekend;

  @NonNull
  public final TextView pointerWork;

  /**
   * Declared as AppCompatImageView, so the view with id pointer_work_image must be that class or a
   * subclass. Otherwise the assignment from the generic lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView pointerWorkImage;

  private BottomSheetMapBinding(@NonNull LinearLayout rootView,
      @NonNull CardView mapBottomSheetTitle, @NonNull TextView pointerAddress,
      @NonNull TextView pointerBreak, @NonNull TextView pointerDiscount,
      @NonNull TextView pointerInfo, @NonNull TextView pointerNumber,
      @NonNull TextView pointerWeekend, @NonNull TextView pointerWork,
      @NonNull AppCompatImageView pointerWorkImage) {
    this.rootView = rootView;
    this.mapBottomSheetTitle = mapBottomSheetTitle;
    this.pointerAddress = pointerAddress;
    this.pointerBreak = pointerBreak;
    this.pointerDiscount = pointerDiscount;
    this.pointerInfo = pointerInfo;
    this.pointerNumber = pointerNumber;
    this.pointerWeekend = pointerWeekend;
    this.pointerWork = pointerWork;
    this.pointerWorkImage = pointerWorkImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMapBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated view, not the parent, is returned and bound. The
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.bottom_sheet_map, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMapBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // Each failed check jumps past the constructor to the error code below the block. Because the
    // order is fixed, if pointer_info and pointer_work are both absent, only pointer_info is
    // named.
    missingId: {
      id = R.id.map_bottom_sheet_title;
      // findChildViewById searches inside rootView, so a child with this id must exist below the
      // root.
      CardView mapBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.pointer_address;
      TextView pointerAddress = ViewBindings.findChildViewById(rootView, id);
      if (pointerAddress == null) {
        break missingId;
      }

      id = R.id.pointer_break;
      TextView pointerBreak = ViewBindings.findChildViewById(rootView, id);
      if (pointerBreak == null) {
        break missingId;
      }

      id = R.id.pointer_discount;
      TextView pointerDiscount = ViewBindings.findChildViewById(rootView, id);
      if (pointerDiscount == null) {
        break missingId;
      }

      id = R.id.pointer_info;
      TextView pointerInfo = ViewBindings.findChildViewById(rootView, id);
      if (pointerInfo == null) {
        break missingId;
      }

      id = R.id.pointer_number;
      TextView pointerNumber = ViewBindings.findChildViewById(rootView, id);
      if (pointerNumber == null) {
        break missingId;
      }

      id = R.id.pointer_weekend;
      TextView pointerWeekend = ViewBindings.findChildViewById(rootView, id);
      if (pointerWeekend == null) {
        break missingId;
      }

      id = R.id.pointer_work;
      TextView pointerWork = ViewBindings.findChildViewById(rootView, id);
      if (pointerWork == null) {
        break missingId;
      }

      id = R.id.pointer_work_image;
      // Like the TextViews above, this lookup is typed only by the local variable. A view of
      // another class under this id fails at this assignment rather than returning null.
      AppCompatImageView pointerWorkImage = ViewBindings.findChildViewById(rootView, id);
      if (pointerWorkImage == null) {
        break missingId;
      }

      // The last step casts rootView, so a root that is not a LinearLayout throws
      // ClassCastException here even after every child lookup succeeded.
      return new BottomSheetMapBinding((LinearLayout) rootView, mapBottomSheetTitle, pointerAddress,
          pointerBreak, pointerDiscount, pointerInfo, pointerNumber, pointerWeekend, pointerWork,
          pointerWorkImage);
    }
    // id still holds the resource that broke out of the block. Its full name is used so that the
    // exception points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
