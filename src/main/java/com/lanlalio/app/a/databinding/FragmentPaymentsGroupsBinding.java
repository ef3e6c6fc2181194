/*
 * Binds the payment-groups layout, a FrameLayout root holding a ListView found by the groups_list
 * id. inflate builds the tree from fragment_payments_groups and passes it to bind, which throws a
 * NullPointerException naming groups_list if that view is absent and otherwise wraps the root and
 * list in a new instance.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class FragmentPaymentsGroupsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView groupsList;

  private FragmentPaymentsGroupsBinding(@NonNull FrameLayout rootView,
      @NonNull ListView groupsList) {
    this.rootView = rootView;
    this.groupsList = groupsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentsGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentsGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below attaches when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_payments_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentsGroupsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.groups_list;
      ListView groupsList = ViewBindings.findChildViewById(rootView, id);
      if (groupsList == null) {
        break missingId;
      }

      // The FrameLayout cast happens after the list is found, so a different root type fails here
      // with a ClassCastException.
      return new FragmentPaymentsGroupsBinding((FrameLayout) rootView, groupsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
