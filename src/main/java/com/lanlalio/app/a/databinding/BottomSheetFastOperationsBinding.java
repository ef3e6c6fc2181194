/*
 * Gives typed access to the fast-operations bottom sheet's grid, its RecyclerView, that list's
 * LinearLayout container and a ProgressBar, all found once when the binding is built. Both inflate
 * overloads inflate R.layout.bottom_sheet_fast_operations without attaching it, add it to a parent
 * only on request, and then pass the new root to bind. bind checks that every required child
 * exists before it calls the private constructor, so a built instance never holds a null field.
 * getRoot returns the LinearLayout that all four views were found under.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class BottomSheetFastOperationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView menuList;

  @NonNull
  public final RecyclerView templates;

  @NonNull
  public final LinearLayout templatesContainer;

  @NonNull
  public final ProgressBar templatesProgress;

  private BottomSheetFastOperationsBinding(@NonNull LinearLayout rootView,
      @NonNull GridView menuList, @NonNull RecyclerView templates,
      @NonNull LinearLayout templatesContainer, @NonNull ProgressBar templatesProgress) {
    this.rootView = rootView;
    this.menuList = menuList;
    this.templates = templates;
    this.templatesContainer = templatesContainer;
    this.templatesProgress = templatesProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFastOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root belongs to no container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFastOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is always
    // false here and done by hand below, so root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_fast_operations, parent, false);
    if (attachToParent) {
      // A caller that passes attachToParent true must also pass a non-null parent, because addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFastOperationsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // The lookups run in this fixed order, so when several views are absent only the first one is
    // reported. For example, if templates and templates_progress are both gone, the message names
    // templates.
    missingId: {
      id = R.id.menu_list;
      GridView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.templates;
      RecyclerView templates = ViewBindings.findChildViewById(rootView, id);
      if (templates == null) {
        break missingId;
      }

      id = R.id.templates_container;
      LinearLayout templatesContainer = ViewBindings.findChildViewById(rootView, id);
      if (templatesContainer == null) {
        break missingId;
      }

      id = R.id.templates_progress;
      ProgressBar templatesProgress = ViewBindings.findChildViewById(rootView, id);
      if (templatesProgress == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout. Otherwise this cast throws ClassCastException even
      // though every child was found.
      return new BottomSheetFastOperationsBinding((LinearLayout) rootView, menuList, templates,
          templatesContainer, templatesProgress);
    }
    // Reached only through a break, with id still set to the view that failed. getResourceName
    // turns it into a package:type/entry string whose tail is, say, id/menu_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
