/*
 * Binds the component_loader layout, whose LinearLayout root holds logout and retry buttons, an
 * image, a message text and a progress bar. Inflate builds the tree, and bind resolves all five
 * children beneath the root and constructs the object. The object only stores those references;
 * nothing here decides what each view shows or when.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ComponentLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons are plain AppCompatButton fields, and no click listeners are attached to them
   * here.
   */
  @NonNull
  public final AppCompatButton loaderButtonLogout;

  @NonNull
  public final AppCompatButton loaderButtonRetry;

  @NonNull
  public final AppCompatImageView loaderImage;

  /**
   * Typed as AppCompatTextView, so the layout's view with this ID must be that class or a
   * subclass, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView loaderMessage;

  @NonNull
  public final ProgressBar loaderProgressBar;

  private ComponentLoaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton loaderButtonLogout, @NonNull AppCompatButton loaderButtonRetry,
      @NonNull AppCompatImageView loaderImage, @NonNull AppCompatTextView loaderMessage,
      @NonNull ProgressBar loaderProgressBar) {
    this.rootView = rootView;
    this.loaderButtonLogout = loaderButtonLogout;
    this.loaderButtonRetry = loaderButtonRetry;
    this.loaderImage = loaderImage;
    this.loaderMessage = loaderMessage;
    this.loaderProgressBar = loaderProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true; then parent must be
   * non-null, since addView is called on it after inflation.
   */
  @NonNull
  public static ComponentLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLoaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by ID.
    int id;
    // Lookups run in this order: logout, retry, image, message, progress bar. If both buttons
    // exist but loader_image does not, id is R.id.loader_image at the throw, and the message and
    // progress bar are never looked up.
    missingId: {
      id = R.id.loader_button_logout;
      AppCompatButton loaderButtonLogout = ViewBindings.findChildViewById(rootView, id);
      if (loaderButtonLogout == null) {
        break missingId;
      }

      id = R.id.loader_button_retry;
      AppCompatButton loaderButtonRetry = ViewBindings.findChildViewById(rootView, id);
      if (loaderButtonRetry == null) {
        break missingId;
      }

      id = R.id.loader_image;
      AppCompatImageView loaderImage = ViewBindings.findChildViewById(rootView, id);
      if (loaderImage == null) {
        break missingId;
      }

      id = R.id.loader_message;
      AppCompatTextView loaderMessage = ViewBindings.findChildViewById(rootView, id);
      if (loaderMessage == null) {
        break missingId;
      }

      id = R.id.loader_progressBar;
      ProgressBar loaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressBar == null) {
        break missingId;
      }

      return new ComponentLoaderBinding((LinearLayout) rootView, loaderButtonLogout,
          loaderButtonRetry, loaderImage, loaderMessage, loaderProgressBar);
    }
    // The thrown NullPointerException carries the resource name resolved from id, not the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
