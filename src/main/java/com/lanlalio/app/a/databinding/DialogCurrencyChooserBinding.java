/*
 * Gives typed access to the dialog_currency_chooser layout, a ScrollView root with one ListView,
 * dialogCurrencies. Both inflate overloads end in bind, which looks up that list by id. It either
 * wraps root and list in a new instance or throws a NullPointerException naming dialog_currencies.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class DialogCurrencyChooserBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ListView dialogCurrencies;

  private DialogCurrencyChooserBinding(@NonNull ScrollView rootView,
      @NonNull ListView dialogCurrencies) {
    this.rootView = rootView;
    this.dialogCurrencies = dialogCurrencies;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurrencyChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurrencyChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ScrollView root itself. A given parent
    // only supplies layout params, unless attachToParent adds the root to it below.
    View root = inflater.inflate(R.layout.dialog_currency_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurrencyChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_currencies;
      ListView dialogCurrencies = ViewBindings.findChildViewById(rootView, id);
      if (dialogCurrencies == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is anything other than a
      // ScrollView.
      return new DialogCurrencyChooserBinding((ScrollView) rootView, dialogCurrencies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
