/*
 * Wraps the LinearLayout root of item_course_widget_preview_978 and holds no child views, so bind
 * only checks and casts the root. inflate inflates the layout, adds the result to parent when
 * attachToParent is true (parent must then be non-null) and returns bind of it.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlalio.app.a.R;

public final class ItemCourseWidgetPreview978Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemCourseWidgetPreview978Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseWidgetPreview978Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseWidgetPreview978Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_widget_preview_978, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseWidgetPreview978Binding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; a root of a type other than LinearLayout
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCourseWidgetPreview978Binding((LinearLayout) rootView);
  }
}
