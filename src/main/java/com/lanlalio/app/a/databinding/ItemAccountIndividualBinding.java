/*
 * Gives typed access to the views of the item_account_individual layout. Both inflate overloads
 * build the tree and pass its root to bind. bind looks up the balance, name, number and warning
 * views and throws on the first one absent; otherwise it keeps the root and the four views in
 * final fields. Since the fields hold the live views, changes made through them show on screen.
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

public final class ItemAccountIndividualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final AppCompatImageView warning;

  private ItemAccountIndividualBinding(@NonNull LinearLayout rootView, @NonNull TextView balance,
      @NonNull TextView name, @NonNull TextView number, @NonNull AppCompatImageView warning) {
    this.rootView = rootView;
    this.balance = balance;
    this.name = name;
    this.number = number;
    this.warning = warning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountIndividualBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountIndividualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is left to the next step so it happens only when asked.
    View root = inflater.inflate(R.layout.item_account_individual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountIndividualBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view is reported by name.
    int id;
    // A null lookup breaks out with id still naming that view, so reaching the return means all
    // four were found.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.warning;
      AppCompatImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, the type getRoot promises.
      return new ItemAccountIndividualBinding((LinearLayout) rootView, balance, name, number,
          warning);
    }
    // For example, if balance and name are found but number is not, id holds R.id.number here and
    // the message ends with that id's full name in package:id/number form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
