/*
 * Maps the account_check_dialog layout, a LinearLayout root holding one ListView, onto typed
 * fields. Either inflate it, which passes the new view to bind, or hand an existing root to bind;
 * bind finds acdList among the root's children and throws NullPointerException naming the id if it
 * is absent.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class AccountCheckDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView acdList;

  private AccountCheckDialogBinding(@NonNull LinearLayout rootView, @NonNull ListView acdList) {
    this.rootView = rootView;
    this.acdList = acdList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attaching
    // happens just below instead, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.account_check_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCheckDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      ListView acdList = ViewBindings.findChildViewById(rootView, R.id.acd_list);
      if (acdList == null) {
        id = R.id.acd_list;
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AccountCheckDialogBinding((LinearLayout) rootView, acdList);
    }
    // getResourceName yields the full package:type/entry name of the missing id, so the message
    // shows which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
