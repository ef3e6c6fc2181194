/*
 * Gives typed access to the child views of the component_tree_item layout. The inflate overloads
 * build the tree and pass its root to bind. bind looks up each view in turn and, on the first
 * absent id, throws a NullPointerException naming that resource. Instances are immutable, and only
 * bind creates them.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ComponentTreeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final AppCompatImageView currency;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout subContent;

  private ComponentTreeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull AppCompatImageView currency, @NonNull AppCompatImageView icon,
      @NonNull TextView name, @NonNull LinearLayout subContent) {
    this.rootView = rootView;
    this.amount = amount;
    this.currency = currency;
    this.icon = icon;
    this.name = name;
    this.subContent = subContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_tree_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so a parent must accompany that flag.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTreeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order amount, currency, icon, name, sub_content decides which view is reported when
      // several are absent: only the first one is named.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.currency;
      AppCompatImageView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The lookup starts from rootView, so only views under this item are searched even though
      // other layouts also use an id called name.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sub_content;
      LinearLayout subContent = ViewBindings.findChildViewById(rootView, id);
      if (subContent == null) {
        break missingId;
      }

      return new ComponentTreeItemBinding((LinearLayout) rootView, amount, currency, icon, name,
          subContent);
    }
    // Converts the saved id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
