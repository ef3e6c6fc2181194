/*
 * Binds the multi-transfer search screen layout to typed fields. inflate builds the view tree from
 * fragment_multi_transfer_search and hands it to bind, which looks up each required child by id
 * and passes them all to the private constructor. The root view must itself be a
 * StateableProgressLoader, and it is exposed twice, through getRoot and through the loader field,
 * so both refer to one object. Lookups run in a fixed order and stop at the first missing view,
 * which is reported by its resource name in a NullPointerException. bind is the only caller of the
 * private constructor, so no instance holds a null field.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.BannerView;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

public final class FragmentMultiTransferSearchBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which narrows the ViewBinding return type to
   * StateableProgressLoader.
   */
  @NonNull
  private final StateableProgressLoader rootView;

  @NonNull
  public final AppCompatButton btnRecentClear;

  @NonNull
  public final FloatingActionButton fabContacts;

  /**
   * Same object as rootView, taken by casting the root rather than by a child lookup, so loader
   * and getRoot() return one view.
   */
  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final RecyclerView mtCardsList;

  @NonNull
  public final TextView mtHint;

  @NonNull
  public final BannerView mtNotRegistered;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneInputLabel;

  @NonNull
  public final RecyclerView recentCards;

  @NonNull
  public final LinearLayoutCompat recentCardsContainer;

  /**
   * A separate StateableProgressLoader found by the searchProgress id; it is distinct from loader,
   * which is the root itself.
   */
  @NonNull
  public final StateableProgressLoader searchProgress;

  private FragmentMultiTransferSearchBinding(@NonNull StateableProgressLoader rootView,
      @NonNull AppCompatButton btnRecentClear, @NonNull FloatingActionButton fabContacts,
      @NonNull StateableProgressLoader loader, @NonNull RecyclerView mtCardsList,
      @NonNull TextView mtHint, @NonNull BannerView mtNotRegistered,
      @NonNull TextInputEditText phoneInput, @NonNull TextInputLayout phoneInputLabel,
      @NonNull RecyclerView recentCards, @NonNull LinearLayoutCompat recentCardsContainer,
      @NonNull StateableProgressLoader searchProgress) {
    this.rootView = rootView;
    this.btnRecentClear = btnRecentClear;
    this.fabContacts = fabContacts;
    this.loader = loader;
    this.mtCardsList = mtCardsList;
    this.mtHint = mtHint;
    this.mtNotRegistered = mtNotRegistered;
    this.phoneInput = phoneInput;
    this.phoneInputLabel = phoneInputLabel;
    this.recentCards = recentCards;
    this.recentCardsContainer = recentCardsContainer;
    this.searchProgress = searchProgress;
  }

  @Override
  @NonNull
  public StateableProgressLoader getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiTransferSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiTransferSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; the parent only
    // supplies layout params here, and attaching is done by addView below, so with attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_multi_transfer_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiTransferSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a lookup returns null and breaks
    // out of this block, id still names the missing view; if btn_recent_clear is found but
    // fabContacts is not, the exception reports the fabContacts id and later views are never
    // searched.
    missingId: {
      id = R.id.btn_recent_clear;
      AppCompatButton btnRecentClear = ViewBindings.findChildViewById(rootView, id);
      if (btnRecentClear == null) {
        break missingId;
      }

      id = R.id.fabContacts;
      FloatingActionButton fabContacts = ViewBindings.findChildViewById(rootView, id);
      if (fabContacts == null) {
        break missingId;
      }

      // The root is cast, not searched, so a layout whose root is not a StateableProgressLoader
      // fails here with a ClassCastException after the first two views were already found.
      StateableProgressLoader loader = (StateableProgressLoader) rootView;

      id = R.id.mt_cards_list;
      RecyclerView mtCardsList = ViewBindings.findChildViewById(rootView, id);
      if (mtCardsList == null) {
        break missingId;
      }

      id = R.id.mt_hint;
      TextView mtHint = ViewBindings.findChildViewById(rootView, id);
      if (mtHint == null) {
        break missingId;
      }

      id = R.id.mt_not_registered;
      BannerView mtNotRegistered = ViewBindings.findChildViewById(rootView, id);
      if (mtNotRegistered == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_input_label;
      TextInputLayout phoneInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLabel == null) {
        break missingId;
      }

      id = R.id.recent_cards;
      RecyclerView recentCards = ViewBindings.findChildViewById(rootView, id);
      if (recentCards == null) {
        break missingId;
      }

      id = R.id.recent_cards_container;
      LinearLayoutCompat recentCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentCardsContainer == null) {
        break missingId;
      }

      id = R.id.searchProgress;
      StateableProgressLoader searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; this cast of rootView repeats the check already
      // passed at the loader step.
      return new FragmentMultiTransferSearchBinding((StateableProgressLoader) rootView,
          btnRecentClear, fabContacts, loader, mtCardsList, mtHint, mtNotRegistered, phoneInput,
          phoneInputLabel, recentCards, recentCardsContainer, searchProgress);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message shows which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
