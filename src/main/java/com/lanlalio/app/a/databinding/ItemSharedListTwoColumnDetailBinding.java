/*
 * Wraps item_shared_list_two_column_detail, a LinearLayout row with two TextViews, text and
 * secondaryText. bind looks up secondary_text before text, so when both are absent the exception
 * names secondary_text. Instances are built only through bind and keep fixed references.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlalio.app.a.R;

/**
 * Binding for item_shared_list_two_column_detail: a label and its value.
 */
public final class ItemSharedListTwoColumnDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Checked first in bind, ahead of text.
   */
  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView text;

  private ItemSharedListTwoColumnDetailBinding(@NonNull LinearLayout root, @NonNull TextView secondaryText, @NonNull TextView text) {
    this.rootView_ = root;
    this.secondaryText = secondaryText;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemSharedListTwoColumnDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharedListTwoColumnDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true adds the row afterwards and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shared_list_two_column_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharedListTwoColumnDetailBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    // For example, a row that has text but lacks secondary_text breaks at the first check with id
    // equal to R.id.secondary_text, and text is never searched.
    missingId: {
      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ItemSharedListTwoColumnDetailBinding((LinearLayout) rootView, secondaryText, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
