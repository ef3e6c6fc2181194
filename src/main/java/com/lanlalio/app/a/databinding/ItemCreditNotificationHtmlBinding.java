/*
 * Binds title and value views under the LinearLayoutCompat root of item_credit_notification_html,
 * using the same ID names and checks as ItemCreditNotificationBinding but a different layout.
 * inflate builds the tree and, only when attachToParent is true, adds it to parent, which must
 * then be non-null. bind finds title and then value, and throws a NullPointerException naming the
 * first missing ID.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ItemCreditNotificationHtmlBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView value;

  private ItemCreditNotificationHtmlBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView value) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditNotificationHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditNotificationHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_credit_notification_html, parent, false);
    // Attaching here rather than in inflate adds the root exactly once and keeps the layout params
    // computed from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditNotificationHtmlBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the current lookup, so a break reports exactly the missing one; if
    // title is absent, value is never searched.
    missingId: {
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Both children were found; the root still has to be a LinearLayoutCompat, or this cast
      // throws ClassCastException.
      return new ItemCreditNotificationHtmlBinding((LinearLayoutCompat) rootView, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
