/*
 * Binds the payment screen layout to sixteen typed child views plus its CoordinatorLayout root.
 * inflate builds the tree from fragment_payment and hands it to bind, which looks up each child by
 * id in a fixed order and passes all of them to the private constructor. A missing view stops the
 * lookups at once and throws a NullPointerException naming that view's resource id, so no instance
 * holds a null field. Each edit text and each TextInputLayout is a separate field found by its own
 * id, so the binding ties no input to its wrapper.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.BannerView;

public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatEditText accountFrom;

  @NonNull
  public final AppCompatEditText accountFromCommission;

  @NonNull
  public final TextInputLayout accountFromCommissionWrap;

  @NonNull
  public final TextInputLayout accountFromWrap;

  @NonNull
  public final AppCompatEditText amountCommission;

  @NonNull
  public final AppCompatEditText amountTotal;

  /**
   * A CardView found by its own id; the BannerView below is looked up separately, so removing
   * either one from the layout makes binding fail even if the other remains.
   */
  @NonNull
  public final CardView bannerLayout;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final LinearLayout calcExplanationsLayout;

  @NonNull
  public final TextView calcMessage;

  @NonNull
  public final CardView calculatePaymentLayout;

  @NonNull
  public final FloatingActionButton fabFlashlight;

  /**
   * A LinearLayout found by id below the root; despite its name it is not the binding's root,
   * which is the CoordinatorLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootPaymentLayout;

  @NonNull
  public final ScrollView scrollView;

  private FragmentPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText accountFrom,
      @NonNull AppCompatEditText accountFromCommission,
      @NonNull TextInputLayout accountFromCommissionWrap,
      @NonNull TextInputLayout accountFromWrap, @NonNull AppCompatEditText amountCommission,
      @NonNull AppCompatEditText amountTotal, @NonNull CardView bannerLayout,
      @NonNull BannerView bannerView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnConfirm, @NonNull LinearLayout calcExplanationsLayout,
      @NonNull TextView calcMessage, @NonNull CardView calculatePaymentLayout,
      @NonNull FloatingActionButton fabFlashlight, @NonNull LinearLayout rootPaymentLayout,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.accountFrom = accountFrom;
    this.accountFromCommission = accountFromCommission;
    this.accountFromCommissionWrap = accountFromCommissionWrap;
    this.accountFromWrap = accountFromWrap;
    this.amountCommission = amountCommission;
    this.amountTotal = amountTotal;
    this.bannerLayout = bannerLayout;
    this.bannerView = bannerView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.calcExplanationsLayout = calcExplanationsLayout;
    this.calcMessage = calcMessage;
    this.calculatePaymentLayout = calculatePaymentLayout;
    this.fabFlashlight = fabFlashlight;
    this.rootPaymentLayout = rootPaymentLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params; the caller must add getRoot() to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only supplies layout params, and addView below
    // attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Sixteen lookups run in field order; the first null breaks out with id still set to that
    // view's id, so if account_from exists but account_from_commission does not, the message names
    // account_from_commission and later views are never searched.
    missingId: {
      id = R.id.account_from;
      AppCompatEditText accountFrom = ViewBindings.findChildViewById(rootView, id);
      if (accountFrom == null) {
        break missingId;
      }

      id = R.id.account_from_commission;
      AppCompatEditText accountFromCommission = ViewBindings.findChildViewById(rootView, id);
      if (accountFromCommission == null) {
        break missingId;
      }

      id = R.id.account_from_commission_wrap;
      TextInputLayout accountFromCommissionWrap = ViewBindings.findChildViewById(rootView, id);
      if (accountFromCommissionWrap == null) {
        break missingId;
      }

      id = R.id.account_from_wrap;
      TextInputLayout accountFromWrap = ViewBindings.findChildViewById(rootView, id);
      if (accountFromWrap == null) {
        break missingId;
      }

      id = R.id.amount_commission;
      AppCompatEditText amountCommission = ViewBindings.findChildViewById(rootView, id);
      if (amountCommission == null) {
        break missingId;
      }

      id = R.id.amount_total;
      AppCompatEditText amountTotal = ViewBindings.findChildViewById(rootView, id);
      if (amountTotal == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      CardView bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bannerView;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.calc_explanations_layout;
      LinearLayout calcExplanationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (calcExplanationsLayout == null) {
        break missingId;
      }

      id = R.id.calc_message;
      TextView calcMessage = ViewBindings.findChildViewById(rootView, id);
      if (calcMessage == null) {
        break missingId;
      }

      id = R.id.calculate_payment_layout;
      CardView calculatePaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (calculatePaymentLayout == null) {
        break missingId;
      }

      id = R.id.fab_flashlight;
      FloatingActionButton fabFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (fabFlashlight == null) {
        break missingId;
      }

      id = R.id.root_payment_layout;
      LinearLayout rootPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootPaymentLayout == null) {
        break missingId;
      }

      // Last lookup; getting past it means all sixteen views were found.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast comes only now, so a root that is not a CoordinatorLayout fails with a
      // ClassCastException after all child lookups passed.
      return new FragmentPaymentBinding((CoordinatorLayout) rootView, accountFrom,
          accountFromCommission, accountFromCommissionWrap, accountFromWrap, amountCommission,
          amountTotal, bannerLayout, bannerView, btnCancel, btnConfirm, calcExplanationsLayout,
          calcMessage, calculatePaymentLayout, fabFlashlight, rootPaymentLayout, scrollView);
    }
    // getResourceName gives the package:id/entry name of the last id tried, which is the missing
    // view because id is set before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
