/*
 * Inflates fragment_multi_transfer_pay and binds a payment form: amount, source card, currency and
 * note fields with their wrappers, a pay button, a warning banner, a loader, the form container
 * and an included card-search item. The root CoordinatorLayout is stored twice, as the private
 * rootView_ that getRoot returns and as the public rootView field, and both hold the same object.
 * Unlike the manage screen, the loader here is a child found by id, not the root. bind checks each
 * required view in a fixed order and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.BannerView;
import com.lanlalio.app.a.element.ui.input.amount.AmountEditText;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;

public final class FragmentMultiTransferPayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final AmountEditText amount;

  @NonNull
  public final TextInputLayout amountWrap;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final AppCompatEditText cardFrom;

  @NonNull
  public final TextInputLayout cardFromWrap;

  @NonNull
  public final AppCompatEditText currency;

  @NonNull
  public final TextInputLayout currencyWrap;

  @NonNull
  public final ItemMtCardSearchBinding itemMtCardBinding;

  @NonNull
  public final StateableProgressLoader loader;

  @NonNull
  public final AppCompatEditText note;

  @NonNull
  public final LinearLayout payContainer;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BannerView warning;

  private FragmentMultiTransferPayBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull AmountEditText amount, @NonNull TextInputLayout amountWrap,
      @NonNull AppCompatButton btnPay, @NonNull AppCompatEditText cardFrom,
      @NonNull TextInputLayout cardFromWrap, @NonNull AppCompatEditText currency,
      @NonNull TextInputLayout currencyWrap, @NonNull ItemMtCardSearchBinding itemMtCardBinding,
      @NonNull StateableProgressLoader loader, @NonNull AppCompatEditText note,
      @NonNull LinearLayout payContainer, @NonNull CoordinatorLayout rootView,
      @NonNull BannerView warning) {
    this.rootView_ = rootView_;
    this.amount = amount;
    this.amountWrap = amountWrap;
    this.btnPay = btnPay;
    this.cardFrom = cardFrom;
    this.cardFromWrap = cardFromWrap;
    this.currency = currency;
    this.currencyWrap = currencyWrap;
    this.itemMtCardBinding = itemMtCardBinding;
    this.loader = loader;
    this.note = note;
    this.payContainer = payContainer;
    this.rootView = rootView;
    this.warning = warning;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentMultiTransferPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiTransferPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching, when requested, is a separate addView,
    // so bind receives this layout's own root.
    View root = inflater.inflate(R.layout.fragment_multi_transfer_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiTransferPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount;
      AmountEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_wrap;
      TextInputLayout amountWrap = ViewBindings.findChildViewById(rootView, id);
      if (amountWrap == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.card_from;
      AppCompatEditText cardFrom = ViewBindings.findChildViewById(rootView, id);
      if (cardFrom == null) {
        break missingId;
      }

      id = R.id.card_from_wrap;
      TextInputLayout cardFromWrap = ViewBindings.findChildViewById(rootView, id);
      if (cardFromWrap == null) {
        break missingId;
      }

      id = R.id.currency;
      AppCompatEditText currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.currency_wrap;
      TextInputLayout currencyWrap = ViewBindings.findChildViewById(rootView, id);
      if (currencyWrap == null) {
        break missingId;
      }

      id = R.id.item_mt_card_binding;
      View itemMtCardBinding = ViewBindings.findChildViewById(rootView, id);
      if (itemMtCardBinding == null) {
        break missingId;
      }
      // The include is bound here, between currency_wrap and loader, so its own binding runs
      // before the remaining lookups.
      ItemMtCardSearchBinding binding_itemMtCardBinding = ItemMtCardSearchBinding.bind(itemMtCardBinding);

      id = R.id.loader;
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.note;
      AppCompatEditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.pay_container;
      LinearLayout payContainer = ViewBindings.findChildViewById(rootView, id);
      if (payContainer == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only descendants. A root
      // that is not a CoordinatorLayout fails here with a ClassCastException, after the eleven
      // lookups from amount to pay_container have succeeded.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.warning;
      BannerView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The constructor's first and thirteenth arguments are both the root. The fresh cast fills
      // rootView_ and the local rootView_ fills the public rootView field, so the swapped names
      // make no difference to what is stored.
      return new FragmentMultiTransferPayBinding((CoordinatorLayout) rootView, amount, amountWrap,
          btnPay, cardFrom, cardFromWrap, currency, currencyWrap, binding_itemMtCardBinding,
          loader, note, payContainer, rootView_, warning);
    }
    // id still holds the value of the failed lookup. warning is checked last, so it is named only
    // when every other view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
