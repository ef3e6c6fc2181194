/*
 * Binds the component_user_account_selector layout, holding typed references to its labels,
 * account RecyclerView, user container and arrow image. inflate builds the tree from the layout
 * and passes the root to bind. bind resolves each view by id in sequence and throws with the
 * resource name of the first one not found. The fields are final and set once, so a binding stays
 * tied to the view tree it was created from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlalio.app.a.R;

public final class ComponentUserAccountSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView login;

  @NonNull
  public final RecyclerView userAccountList;

  @NonNull
  public final LinearLayout userContainer;

  @NonNull
  public final AppCompatImageView userContainerArrow;

  @NonNull
  public final TextView username;

  private ComponentUserAccountSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView login, @NonNull RecyclerView userAccountList,
      @NonNull LinearLayout userContainer, @NonNull AppCompatImageView userContainerArrow,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.login = login;
    this.userAccountList = userAccountList;
    this.userContainer = userContainer;
    this.userContainerArrow = userContainerArrow;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentUserAccountSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentUserAccountSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding the root is done below so that bind
    // receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.component_user_account_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentUserAccountSelectorBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets any failed lookup jump straight to the error path while id still holds
    // the identifier that was being searched.
    missingId: {
      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.user_account_list;
      RecyclerView userAccountList = ViewBindings.findChildViewById(rootView, id);
      if (userAccountList == null) {
        break missingId;
      }

      id = R.id.user_container;
      LinearLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_container_arrow;
      AppCompatImageView userContainerArrow = ViewBindings.findChildViewById(rootView, id);
      if (userContainerArrow == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root cast fails with
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new ComponentUserAccountSelectorBinding((LinearLayout) rootView, login,
          userAccountList, userContainer, userContainerArrow, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
