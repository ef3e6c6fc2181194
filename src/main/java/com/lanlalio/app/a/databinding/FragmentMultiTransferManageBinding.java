/*
 * Inflates fragment_multi_transfer_manage and binds its register and unregister buttons, card and
 * phone inputs with their wrappers, a card list, two containers and a swipe-refresh layout. The
 * root is a StateableProgressLoader, which the binding exposes both through getRoot and through
 * the loader field. bind looks up each required child by id in a fixed order and returns a new
 * instance only when all of them are present. Otherwise it throws a NullPointerException that
 * names the first missing id. Both inflate overloads go through bind, so the layout and this class
 * must agree on the ids and on the root type.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

public final class FragmentMultiTransferManageBinding implements ViewBinding {
  @NonNull
  private final StateableProgressLoader rootView;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final AppCompatButton btnUnregister;

  @NonNull
  public final AppCompatEditText cardInput;

  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final TextInputLayout cardWrap;

  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final LinearLayoutCompat manageContainer;

  @NonNull
  public final AppCompatEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneWrap;

  @NonNull
  public final ScrollView registerContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentMultiTransferManageBinding(@NonNull StateableProgressLoader rootView,
      @NonNull AppCompatButton btnRegister, @NonNull AppCompatButton btnUnregister,
      @NonNull AppCompatEditText cardInput, @NonNull RecyclerView cardList,
      @NonNull TextInputLayout cardWrap, @NonNull StateableProgressLoader loader,
      @NonNull LinearLayoutCompat manageContainer, @NonNull AppCompatEditText phoneInput,
      @NonNull TextInputLayout phoneWrap, @NonNull ScrollView registerContainer,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnUnregister = btnUnregister;
    this.cardInput = cardInput;
    this.cardList = cardList;
    this.cardWrap = cardWrap;
    this.loader = loader;
    this.manageContainer = manageContainer;
    this.phoneInput = phoneInput;
    this.phoneWrap = phoneWrap;
    this.registerContainer = registerContainer;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public StateableProgressLoader getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiTransferManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiTransferManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params. Attaching happens after inflation, so
    // the inflater returns the StateableProgressLoader root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_multi_transfer_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiTransferManageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the error path can name it.
    int id;
    missingId: {
      id = R.id.btn_register;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_unregister;
      AppCompatButton btnUnregister = ViewBindings.findChildViewById(rootView, id);
      if (btnUnregister == null) {
        break missingId;
      }

      id = R.id.cardInput;
      AppCompatEditText cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.card_list;
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.cardWrap;
      TextInputLayout cardWrap = ViewBindings.findChildViewById(rootView, id);
      if (cardWrap == null) {
        break missingId;
      }

      // The loader is the root view itself
      StateableProgressLoader loader = (StateableProgressLoader) rootView;

      id = R.id.manage_container;
      LinearLayoutCompat manageContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageContainer == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneWrap;
      TextInputLayout phoneWrap = ViewBindings.findChildViewById(rootView, id);
      if (phoneWrap == null) {
        break missingId;
      }

      id = R.id.register_container;
      ScrollView registerContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Both the loader cast above and this cast require the root to be a StateableProgressLoader.
      // A root of another type fails at the loader cast with a ClassCastException, after the first
      // five lookups have succeeded.
      return new FragmentMultiTransferManageBinding((StateableProgressLoader) rootView,
          btnRegister, btnUnregister, cardInput, cardList, cardWrap, loader, manageContainer,
          phoneInput, phoneWrap, registerContainer, swipeRefresh);
    }
    // Reached only through a break, with id still holding the failed lookup's value. For example,
    // if both buttons and cardInput are found but card_list is not, the message names card_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
