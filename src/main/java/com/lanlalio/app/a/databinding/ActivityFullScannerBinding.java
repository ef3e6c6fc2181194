/*
 * Wraps the activity_full_scanner layout in typed fields for the flashlight button, the toolbar
 * and the barcode scanner view, under a CoordinatorLayout root. inflate hands the inflated root to
 * bind. bind checks the button, then the toolbar, then the scanner, and throws on the first one
 * missing. Unlike the layouts that include a toolbar binding, this one holds the Toolbar widget
 * directly. The resulting instance is built once and keeps the same references afterwards.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lanlalio.app.a.R;

public final class ActivityFullScannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabFlashlight;

  /**
   * A plain Toolbar found by id, not a nested binding, so its children are not exposed through
   * typed fields here.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private ActivityFullScannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabFlashlight, @NonNull Toolbar toolbar,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.fabFlashlight = fabFlashlight;
    this.toolbar = toolbar;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for root's layout params; root is attached manually so bind gets the
    // layout root, and a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_full_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScannerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.fab_flashlight;
      FloatingActionButton fabFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (fabFlashlight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The scanner view is required like the others, so a layout without it fails here with its
      // name in the message.
      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the root to be a
      // CoordinatorLayout.
      return new ActivityFullScannerBinding((CoordinatorLayout) rootView, fabFlashlight, toolbar,
          zxingBarcodeScanner);
    }
    // Lookup stops at the first failure, so if the flashlight button is missing the message names
    // it regardless of the other two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
