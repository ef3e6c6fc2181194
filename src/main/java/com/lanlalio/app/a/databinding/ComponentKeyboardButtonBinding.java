/*
 * Binds the component_keyboard_button layout, whose FrameLayout root holds an image view and a
 * text view. Inflate builds the tree and passes its root to bind. bind looks up the two children
 * and then reuses the root as the ripple field, so the object carries three references to two
 * children and the root.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ComponentKeyboardButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView keyboardButtonImageView;

  @NonNull
  public final AppCompatTextView keyboardButtonTextView;

  /**
   * Refers to the same FrameLayout object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final FrameLayout pinCodeKeyboardButtonRipple;

  private ComponentKeyboardButtonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView keyboardButtonImageView,
      @NonNull AppCompatTextView keyboardButtonTextView,
      @NonNull FrameLayout pinCodeKeyboardButtonRipple) {
    this.rootView = rootView;
    this.keyboardButtonImageView = keyboardButtonImageView;
    this.keyboardButtonTextView = keyboardButtonTextView;
    this.pinCodeKeyboardButtonRipple = pinCodeKeyboardButtonRipple;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentKeyboardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The inflater itself is never told to
   * attach, so it returns the FrameLayout root that bind expects rather than parent.
   */
  @NonNull
  public static ComponentKeyboardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_keyboard_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentKeyboardButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      // Only two lookups can fail here, so when the throw is reached id holds either the image
      // view's ID or the text view's ID.
      id = R.id.keyboard_button_image_view;
      AppCompatImageView keyboardButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButtonImageView == null) {
        break missingId;
      }

      id = R.id.keyboard_button_text_view;
      AppCompatTextView keyboardButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButtonTextView == null) {
        break missingId;
      }

      // The root view itself is the ripple container.
      FrameLayout pinCodeKeyboardButtonRipple = (FrameLayout) rootView;

      // The root is taken directly rather than searched for, since findChildViewById skips the
      // root itself; both casts throw ClassCastException if the layout's root is not a
      // FrameLayout.
      return new ComponentKeyboardButtonBinding((FrameLayout) rootView, keyboardButtonImageView,
          keyboardButtonTextView, pinCodeKeyboardButtonRipple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
