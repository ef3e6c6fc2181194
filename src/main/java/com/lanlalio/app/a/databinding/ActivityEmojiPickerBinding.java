/*
 * Wraps the activity_emoji_picker layout so callers get the emoji picker view and the toolbar
 * binding as typed fields. inflate builds the view tree and hands its root to bind, which checks
 * the picker first and the toolbar second and stops at the first missing one. The toolbar's
 * container view is turned into a ToolbarBinding before the immutable instance is built around the
 * CoordinatorLayout root.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ActivityEmojiPickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmojiPickerView emojiPickerView;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ActivityEmojiPickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmojiPickerView emojiPickerView, @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.emojiPickerView = emojiPickerView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmojiPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmojiPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root the parent's layout params, while root
    // itself stays the view passed to bind; a true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.activity_emoji_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmojiPickerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.emojiPickerView;
      EmojiPickerView emojiPickerView = ViewBindings.findChildViewById(rootView, id);
      if (emojiPickerView == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The stored value is the nested binding for the included toolbar, so the raw view found
      // above is not kept.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      return new ActivityEmojiPickerBinding((CoordinatorLayout) rootView, emojiPickerView,
          binding_toolbarBinding);
    }
    // If the picker is absent the message names emojiPickerView even when the toolbar is missing
    // too, because lookup stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
