/*
 * Wraps one item_payment row: a LinearLayout root holding breadcrumbs text, an icon and a title.
 * inflate creates the row and passes its root to bind. bind looks the three children up in the
 * order breadcrumbs, icon, title and builds the instance only when all are found; otherwise it
 * throws with the resource name of the first missing id. Fields are final and set once in the
 * private constructor.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlalio.app.a.R;

/**
 * Binding for item_payment, a row of the payments catalogue.
 */
public final class ItemPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView breadcrumbs;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemPaymentBinding(@NonNull LinearLayout root, @NonNull TextView breadcrumbs, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView_ = root;
    this.breadcrumbs = breadcrumbs;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only gives layout params; attachToParent true also adds the row to it, which needs
   * a non-null parent.
   */
  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its id.
    int id;
    // id tracks the current lookup: if breadcrumbs is found but icon is not, the break leaves id
    // equal to R.id.icon and title is never searched.
    missingId: {
      id = R.id.breadcrumbs;
      TextView breadcrumbs = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbs == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here,
      // after all children were found.
      return new ItemPaymentBinding((LinearLayout) rootView, breadcrumbs, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
