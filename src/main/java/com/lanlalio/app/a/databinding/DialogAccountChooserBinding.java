/*
 * Gives typed access to the views of the dialog_account_chooser layout, whose root is a ScrollView
 * holding accountsContainer, accountsListView, cardsContainer and cardsListView. Both inflate
 * overloads end in bind, and bind can also be called directly on a root inflated elsewhere. bind
 * looks up each child by id and calls the private constructor only if all four are found, so every
 * public field of an instance is non-null.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class DialogAccountChooserBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout accountsContainer;

  @NonNull
  public final ListView accountsListView;

  @NonNull
  public final LinearLayout cardsContainer;

  @NonNull
  public final ListView cardsListView;

  private DialogAccountChooserBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout accountsContainer, @NonNull ListView accountsListView,
      @NonNull LinearLayout cardsContainer, @NonNull ListView cardsListView) {
    this.rootView = rootView;
    this.accountsContainer = accountsContainer;
    this.accountsListView = accountsListView;
    this.cardsContainer = cardsContainer;
    this.cardsListView = cardsListView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root instead of the
    // parent. A given parent still lets the inflater build matching layout params, and attaching
    // is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_account_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountChooserBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that after a break it still holds the id that failed. If
    // cardsContainer is absent, for example, the block breaks with id set to R.id.cardsContainer
    // and the exception names that view. Only the first missing view in lookup order is reported.
    int id;
    missingId: {
      id = R.id.accountsContainer;
      LinearLayout accountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountsContainer == null) {
        break missingId;
      }

      id = R.id.accountsListView;
      ListView accountsListView = ViewBindings.findChildViewById(rootView, id);
      if (accountsListView == null) {
        break missingId;
      }

      id = R.id.cardsContainer;
      LinearLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.cardsListView;
      ListView cardsListView = ViewBindings.findChildViewById(rootView, id);
      if (cardsListView == null) {
        break missingId;
      }

      // Requires the inflated root itself to be a ScrollView, otherwise the cast throws
      // ClassCastException.
      return new DialogAccountChooserBinding((ScrollView) rootView, accountsContainer,
          accountsListView, cardsContainer, cardsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
