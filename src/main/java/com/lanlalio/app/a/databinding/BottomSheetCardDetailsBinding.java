/*
 * Binds the bottom_sheet_card_details layout: four text views, four image views, and a toggle
 * button inside a wrapping FrameLayout, all under a LinearLayoutCompat root. The inflate overloads
 * create the tree and pass it to bind, which can also be used on a tree inflated elsewhere. bind
 * looks up the ten views in a fixed order and throws NullPointerException naming the first missing
 * id, so no field is null once an instance exists. The class sets no text or listeners; it only
 * holds the references.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class BottomSheetCardDetailsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; this layout's root has no public field of its own.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each image view shares its suffix with one text view, such as copyNumber with textNumber; the
   * binding itself sets up no link between them.
   */
  @NonNull
  public final AppCompatImageView copyCvcCvv;

  @NonNull
  public final AppCompatImageView copyExpire;

  @NonNull
  public final AppCompatImageView copyHolder;

  @NonNull
  public final AppCompatImageView copyNumber;

  @NonNull
  public final AppCompatTextView textCvcCvv;

  @NonNull
  public final AppCompatTextView textExpire;

  @NonNull
  public final AppCompatTextView textHolder;

  @NonNull
  public final AppCompatTextView textNumber;

  /**
   * Looked up independently of toggleButtonWrap; bind does not check that the toggle actually sits
   * inside the wrap.
   */
  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final FrameLayout toggleButtonWrap;

  private BottomSheetCardDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView copyCvcCvv, @NonNull AppCompatImageView copyExpire,
      @NonNull AppCompatImageView copyHolder, @NonNull AppCompatImageView copyNumber,
      @NonNull AppCompatTextView textCvcCvv, @NonNull AppCompatTextView textExpire,
      @NonNull AppCompatTextView textHolder, @NonNull AppCompatTextView textNumber,
      @NonNull ToggleButton toggleButton, @NonNull FrameLayout toggleButtonWrap) {
    this.rootView = rootView;
    this.copyCvcCvv = copyCvcCvv;
    this.copyExpire = copyExpire;
    this.copyHolder = copyHolder;
    this.copyNumber = copyNumber;
    this.textCvcCvv = textCvcCvv;
    this.textExpire = textExpire;
    this.textHolder = textHolder;
    this.textNumber = textNumber;
    this.toggleButton = toggleButton;
    this.toggleButtonWrap = toggleButtonWrap;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the root joins the parent only when
    // attachToParent is true, and a null parent with true throws.
    View root = inflater.inflate(R.layout.bottom_sheet_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCardDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id goes into the error message.
    int id;
    missingId: {
      // Image views are checked before text views; if, say, copy_expire is absent, bind throws
      // naming it without looking at any of the eight later ids.
      id = R.id.copy_cvc_cvv;
      AppCompatImageView copyCvcCvv = ViewBindings.findChildViewById(rootView, id);
      if (copyCvcCvv == null) {
        break missingId;
      }

      id = R.id.copy_expire;
      AppCompatImageView copyExpire = ViewBindings.findChildViewById(rootView, id);
      if (copyExpire == null) {
        break missingId;
      }

      id = R.id.copy_holder;
      AppCompatImageView copyHolder = ViewBindings.findChildViewById(rootView, id);
      if (copyHolder == null) {
        break missingId;
      }

      id = R.id.copy_number;
      AppCompatImageView copyNumber = ViewBindings.findChildViewById(rootView, id);
      if (copyNumber == null) {
        break missingId;
      }

      id = R.id.text_cvc_cvv;
      AppCompatTextView textCvcCvv = ViewBindings.findChildViewById(rootView, id);
      if (textCvcCvv == null) {
        break missingId;
      }

      id = R.id.text_expire;
      AppCompatTextView textExpire = ViewBindings.findChildViewById(rootView, id);
      if (textExpire == null) {
        break missingId;
      }

      id = R.id.text_holder;
      AppCompatTextView textHolder = ViewBindings.findChildViewById(rootView, id);
      if (textHolder == null) {
        break missingId;
      }

      id = R.id.text_number;
      AppCompatTextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.toggleButtonWrap;
      FrameLayout toggleButtonWrap = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonWrap == null) {
        break missingId;
      }

      // The ten child views plus the root go to the constructor in the same order as the lookups;
      // the cast requires a LinearLayoutCompat root and throws ClassCastException otherwise.
      return new BottomSheetCardDetailsBinding((LinearLayoutCompat) rootView, copyCvcCvv, copyExpire,
          copyHolder, copyNumber, textCvcCvv, textExpire, textHolder, textNumber, toggleButton,
          toggleButtonWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
