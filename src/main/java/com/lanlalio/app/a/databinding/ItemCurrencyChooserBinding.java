/*
 * Binds a flag image and a name text view under the ConstraintLayout root of
 * item_currency_chooser. inflate builds the tree, adds it to parent only when attachToParent is
 * true (parent must then be non-null) and passes it to bind. bind looks up flag and then name, and
 * throws a NullPointerException naming the first ID it cannot find, so both fields are set on any
 * returned instance.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ItemCurrencyChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView flag;

  @NonNull
  public final TextView name;

  private ItemCurrencyChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView flag, @NonNull TextView name) {
    this.rootView = rootView;
    this.flag = flag;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrencyChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrencyChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_currency_chooser, parent, false);
    // Attaching is done here rather than by the inflater, so the root is added once and keeps the
    // layout params computed from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrencyChooserBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves the missing ID in it; a missing flag
    // stops the search before name is looked up.
    missingId: {
      id = R.id.flag;
      AppCompatImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException, even
      // though both children were found.
      return new ItemCurrencyChooserBinding((ConstraintLayout) rootView, flag, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
