/*
 * Gives typed access to the dialog_operation_category layout, a LinearLayout root containing one
 * GridView, categories. Either inflate overload hands the root to bind, which finds categories by
 * id and builds the binding. If categories is absent, bind throws a NullPointerException naming
 * it.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class DialogOperationCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView categories;

  private DialogOperationCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull GridView categories) {
    this.rootView = rootView;
    this.categories = categories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperationCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperationCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root; parent only
    // contributes layout params unless attachToParent adds the root to it afterwards.
    View root = inflater.inflate(R.layout.dialog_operation_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperationCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categories;
      GridView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new DialogOperationCategoryBinding((LinearLayout) rootView, categories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
