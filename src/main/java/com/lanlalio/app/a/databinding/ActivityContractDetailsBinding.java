/*
 * Binds the views of the contract details layout to typed final fields, so an activity can reach
 * each one without doing its own lookups. Callers use one of the two inflate methods, which
 * inflate R.layout.activity_contract_details and pass the root to bind, or call bind directly on a
 * view already inflated from that layout. bind looks up all forty-seven required children by id in
 * a fixed order and wraps the included toolbar in its own ToolbarBinding. Only then does it call
 * the private constructor, so an instance exists only when every child was found. A missing child
 * stops binding with a NullPointerException that names that view's resource id.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.BannerView;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;
import com.lanlalio.app.a.element.ui.loader.list.ListLoaderOperations;

/**
 * Holds one reference per required view, plus the root. There is no mutable state: every field is
 * final and is set once by the constructor, which only bind calls.
 */
public final class ActivityContractDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is typed as CoordinatorLayout because
   * bind casts the root view to that class before construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * First of the credit action buttons. Like every public field here, it is final and non-null
   * once bind returns, so callers can attach listeners without null checks.
   */
  @NonNull
  public final AppCompatButton btnCreditRepayment;

  @NonNull
  public final AppCompatButton btnCreditTranche;

  /**
   * Deposit action buttons, bound from btn_deposit_fund and btn_deposit_withdraw in the same way
   * as the credit pair above.
   */
  @NonNull
  public final AppCompatButton btnDepositFund;

  @NonNull
  public final AppCompatButton btnDepositWithdraw;

  /**
   * Typed as the Material FloatingActionButton rather than AppCompatButton. A view under this id
   * that is not of that class fails inside bind at the assignment.
   */
  @NonNull
  public final FloatingActionButton btnPrintForms;

  /**
   * Bound to the project's own BannerView type, so its non-TextView API is available to callers
   * directly.
   */
  @NonNull
  public final BannerView contractBanner;

  /**
   * Credit values come in pairs: a TextView and a LinearLayout whose name adds Row. Each is bound
   * from its own id, so a caller can update the text and the row view separately.
   */
  @NonNull
  public final TextView creditAmount;

  @NonNull
  public final TextView creditAmountDelay;

  @NonNull
  public final LinearLayout creditAmountDelayRow;

  @NonNull
  public final LinearLayout creditAmountRow;

  @NonNull
  public final TextView creditBeginDate;

  @NonNull
  public final LinearLayout creditBeginDateRow;

  /**
   * Credit-side LinearLayout kept apart from the per-field rows. It is bound alongside
   * depositContainer, so callers can work on each side as a whole.
   */
  @NonNull
  public final LinearLayout creditContainer;

  @NonNull
  public final TextView creditCurrentDebt;

  @NonNull
  public final LinearLayout creditCurrentDebtRow;

  @NonNull
  public final TextView creditEndDate;

  @NonNull
  public final LinearLayout creditEndDateRow;

  @NonNull
  public final TextView creditFreeLimit;

  @NonNull
  public final LinearLayout creditFreeLimitRow;

  @NonNull
  public final TextView creditInterestCharges;

  @NonNull
  public final LinearLayout creditInterestChargesRow;

  @NonNull
  public final TextView creditScheduleDate;

  @NonNull
  public final LinearLayout creditScheduleDateRow;

  @NonNull
  public final TextView creditScheduleSum;

  @NonNull
  public final LinearLayout creditScheduleSumRow;

  /**
   * Deposit values follow the same pairing as the credit ones: a TextView for the value and a
   * LinearLayout with the Row suffix, each from its own id.
   */
  @NonNull
  public final TextView depositAccount;

  @NonNull
  public final LinearLayout depositAccountRow;

  @NonNull
  public final TextView depositAmount;

  @NonNull
  public final LinearLayout depositAmountRow;

  @NonNull
  public final TextView depositBeginDate;

  @NonNull
  public final LinearLayout depositBeginDateRow;

  @NonNull
  public final LinearLayout depositContainer;

  @NonNull
  public final TextView depositEndDate;

  @NonNull
  public final LinearLayout depositEndDateRow;

  @NonNull
  public final TextView depositLimitMinAmount;

  @NonNull
  public final LinearLayout depositLimitMinAmountRow;

  @NonNull
  public final TextView depositPercentAAmount;

  @NonNull
  public final LinearLayout depositPercentAAmountRow;

  @NonNull
  public final TextView depositPercentAmount;

  @NonNull
  public final LinearLayout depositPercentAmountRow;

  @NonNull
  public final TextView depositPercentCurrent;

  @NonNull
  public final LinearLayout depositPercentCurrentRow;

  /**
   * Project list widget typed as ListLoaderOperations. bind takes it from R.id.last_operations
   * with no extra setup.
   */
  @NonNull
  public final ListLoaderOperations lastOperations;

  /**
   * Progress view typed as StateableProgressLoader. The contract list binding also looks it up
   * under R.id.loader.
   */
  @NonNull
  public final StateableProgressLoader loader;

  /**
   * Another value and row pair. Its ids are camelCase, unlike the snake_case ids of the credit and
   * deposit pairs, so the R.id names in bind must keep that spelling.
   */
  @NonNull
  public final TextView overAvailableAmount;

  @NonNull
  public final LinearLayout overAvailableAmountRow;

  /**
   * Held as a nested binding rather than a View. bind finds the included toolbar's root by
   * R.id.toolbar_binding and converts it with ToolbarBinding.bind before construction.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It just stores the
   * references, which bind passes in the same order as the parameters are declared.
   */
  private ActivityContractDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnCreditRepayment, @NonNull AppCompatButton btnCreditTranche,
      @NonNull AppCompatButton btnDepositFund, @NonNull AppCompatButton btnDepositWithdraw,
      @NonNull FloatingActionButton btnPrintForms, @NonNull BannerView contractBanner,
      @NonNull TextView creditAmount, @NonNull TextView creditAmountDelay,
      @NonNull LinearLayout creditAmountDelayRow, @NonNull LinearLayout creditAmountRow,
      @NonNull TextView creditBeginDate, @NonNull LinearLayout creditBeginDateRow,
      @NonNull LinearLayout creditContainer, @NonNull TextView creditCurrentDebt,
      @NonNull LinearLayout creditCurrentDebtRow, @NonNull TextView creditEndDate,
      @NonNull LinearLayout creditEndDateRow, @NonNull TextView creditFreeLimit,
      @NonNull LinearLayout creditFreeLimitRow, @NonNull TextView creditInterestCharges,
      @NonNull LinearLayout creditInterestChargesRow, @NonNull TextView creditScheduleDate,
      @NonNull LinearLayout creditScheduleDateRow, @NonNull TextView creditScheduleSum,
      @NonNull LinearLayout creditScheduleSumRow, @NonNull TextView depositAccount,
      @NonNull LinearLayout depositAccountRow, @NonNull TextView depositAmount,
      @NonNull LinearLayout depositAmountRow, @NonNull TextView depositBeginDate,
      @NonNull LinearLayout depositBeginDateRow, @NonNull LinearLayout depositContainer,
      @NonNull TextView depositEndDate, @NonNull LinearLayout depositEndDateRow,
      @NonNull TextView depositLimitMinAmount, @NonNull LinearLayout depositLimitMinAmountRow,
      @NonNull TextView depositPercentAAmount, @NonNull LinearLayout depositPercentAAmountRow,
      @NonNull TextView depositPercentAmount, @NonNull LinearLayout depositPercentAmountRow,
      @NonNull TextView depositPercentCurrent, @NonNull LinearLayout depositPercentCurrentRow,
      @NonNull ListLoaderOperations lastOperations, @NonNull StateableProgressLoader loader,
      @NonNull TextView overAvailableAmount, @NonNull LinearLayout overAvailableAmountRow,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.btnCreditRepayment = btnCreditRepayment;
    this.btnCreditTranche = btnCreditTranche;
    this.btnDepositFund = btnDepositFund;
    this.btnDepositWithdraw = btnDepositWithdraw;
    this.btnPrintForms = btnPrintForms;
    this.contractBanner = contractBanner;
    this.creditAmount = creditAmount;
    this.creditAmountDelay = creditAmountDelay;
    this.creditAmountDelayRow = creditAmountDelayRow;
    this.creditAmountRow = creditAmountRow;
    this.creditBeginDate = creditBeginDate;
    this.creditBeginDateRow = creditBeginDateRow;
    this.creditContainer = creditContainer;
    this.creditCurrentDebt = creditCurrentDebt;
    this.creditCurrentDebtRow = creditCurrentDebtRow;
    this.creditEndDate = creditEndDate;
    this.creditEndDateRow = creditEndDateRow;
    this.creditFreeLimit = creditFreeLimit;
    this.creditFreeLimitRow = creditFreeLimitRow;
    this.creditInterestCharges = creditInterestCharges;
    this.creditInterestChargesRow = creditInterestChargesRow;
    this.creditScheduleDate = creditScheduleDate;
    this.creditScheduleDateRow = creditScheduleDateRow;
    this.creditScheduleSum = creditScheduleSum;
    this.creditScheduleSumRow = creditScheduleSumRow;
    this.depositAccount = depositAccount;
    this.depositAccountRow = depositAccountRow;
    this.depositAmount = depositAmount;
    this.depositAmountRow = depositAmountRow;
    this.depositBeginDate = depositBeginDate;
    this.depositBeginDateRow = depositBeginDateRow;
    this.depositContainer = depositContainer;
    this.depositEndDate = depositEndDate;
    this.depositEndDateRow = depositEndDateRow;
    this.depositLimitMinAmount = depositLimitMinAmount;
    this.depositLimitMinAmountRow = depositLimitMinAmountRow;
    this.depositPercentAAmount = depositPercentAAmount;
    this.depositPercentAAmountRow = depositPercentAAmountRow;
    this.depositPercentAmount = depositPercentAmount;
    this.depositPercentAmountRow = depositPercentAmountRow;
    this.depositPercentCurrent = depositPercentCurrent;
    this.depositPercentCurrentRow = depositPercentCurrentRow;
    this.lastOperations = lastOperations;
    this.loader = loader;
    this.overAvailableAmount = overAvailableAmount;
    this.overAvailableAmountRow = overAvailableAmountRow;
    this.toolbarBinding = toolbarBinding;
  }

  /**
   * Returns the same CoordinatorLayout on every call. This is the view to pass to setContentView
   * or to add to a container.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The root therefore gets no layout
   * params from a parent and is left unattached.
   */
  @NonNull
  public static ActivityContractDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The inflater then uses the
    // parent only to build layout params and returns the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_contract_details, parent, false);
    // Attaching by hand keeps root pointing at the layout root, which bind needs. With
    // attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated view goes through the same lookups as any caller-supplied view, so both
    // paths give the same guarantees.
    return bind(root);
  }

  @NonNull
  public static ActivityContractDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block and skips the return, so control reaches
    // the exception below with id still holding the id that failed. For example, if
    // credit_container is absent, the twelve lookups before it succeed, nothing after it is
    // searched, and the message names credit_container.
    missingId: {
      id = R.id.btn_credit_repayment;
      // findChildViewById searches the views under rootView for this id. Its generic return type
      // takes the declared local type, so a view of another class under this id throws
      // ClassCastException at this assignment rather than breaking to the missing-id path.
      AppCompatButton btnCreditRepayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditRepayment == null) {
        break missingId;
      }

      id = R.id.btn_credit_tranche;
      AppCompatButton btnCreditTranche = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditTranche == null) {
        break missingId;
      }

      id = R.id.btn_deposit_fund;
      AppCompatButton btnDepositFund = ViewBindings.findChildViewById(rootView, id);
      if (btnDepositFund == null) {
        break missingId;
      }

      id = R.id.btn_deposit_withdraw;
      AppCompatButton btnDepositWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnDepositWithdraw == null) {
        break missingId;
      }

      // This id is camelCase in the layout, unlike its neighbours, and must stay in step with the
      // name used here.
      id = R.id.btnPrintForms;
      FloatingActionButton btnPrintForms = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintForms == null) {
        break missingId;
      }

      id = R.id.contract_banner;
      BannerView contractBanner = ViewBindings.findChildViewById(rootView, id);
      if (contractBanner == null) {
        break missingId;
      }

      id = R.id.credit_amount;
      TextView creditAmount = ViewBindings.findChildViewById(rootView, id);
      if (creditAmount == null) {
        break missingId;
      }

      id = R.id.credit_amount_delay;
      TextView creditAmountDelay = ViewBindings.findChildViewById(rootView, id);
      if (creditAmountDelay == null) {
        break missingId;
      }

      id = R.id.credit_amount_delay_row;
      LinearLayout creditAmountDelayRow = ViewBindings.findChildViewById(rootView, id);
      if (creditAmountDelayRow == null) {
        break missingId;
      }

      id = R.id.credit_amount_row;
      LinearLayout creditAmountRow = ViewBindings.findChildViewById(rootView, id);
      if (creditAmountRow == null) {
        break missingId;
      }

      id = R.id.credit_begin_date;
      TextView creditBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (creditBeginDate == null) {
        break missingId;
      }

      id = R.id.credit_begin_date_row;
      LinearLayout creditBeginDateRow = ViewBindings.findChildViewById(rootView, id);
      if (creditBeginDateRow == null) {
        break missingId;
      }

      // The container is looked up between the row pairs. The order only decides which id is
      // reported when several are missing, because the first null ends the search.
      id = R.id.credit_container;
      LinearLayout creditContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditContainer == null) {
        break missingId;
      }

      id = R.id.credit_current_debt;
      TextView creditCurrentDebt = ViewBindings.findChildViewById(rootView, id);
      if (creditCurrentDebt == null) {
        break missingId;
      }

      id = R.id.credit_current_debt_row;
      LinearLayout creditCurrentDebtRow = ViewBindings.findChildViewById(rootView, id);
      if (creditCurrentDebtRow == null) {
        break missingId;
      }

      id = R.id.credit_end_date;
      TextView creditEndDate = ViewBindings.findChildViewById(rootView, id);
      if (creditEndDate == null) {
        break missingId;
      }

      id = R.id.credit_end_date_row;
      LinearLayout creditEndDateRow = ViewBindings.findChildViewById(rootView, id);
      if (creditEndDateRow == null) {
        break missingId;
      }

      id = R.id.credit_free_limit;
      TextView creditFreeLimit = ViewBindings.findChildViewById(rootView, id);
      if (creditFreeLimit == null) {
        break missingId;
      }

      id = R.id.credit_free_limit_row;
      LinearLayout creditFreeLimitRow = ViewBindings.findChildViewById(rootView, id);
      if (creditFreeLimitRow == null) {
        break missingId;
      }

      id = R.id.credit_interest_charges;
      TextView creditInterestCharges = ViewBindings.findChildViewById(rootView, id);
      if (creditInterestCharges == null) {
        break missingId;
      }

      id = R.id.credit_interest_charges_row;
      LinearLayout creditInterestChargesRow = ViewBindings.findChildViewById(rootView, id);
      if (creditInterestChargesRow == null) {
        break missingId;
      }

      id = R.id.credit_schedule_date;
      TextView creditScheduleDate = ViewBindings.findChildViewById(rootView, id);
      if (creditScheduleDate == null) {
        break missingId;
      }

      id = R.id.credit_schedule_date_row;
      LinearLayout creditScheduleDateRow = ViewBindings.findChildViewById(rootView, id);
      if (creditScheduleDateRow == null) {
        break missingId;
      }

      id = R.id.credit_schedule_sum;
      TextView creditScheduleSum = ViewBindings.findChildViewById(rootView, id);
      if (creditScheduleSum == null) {
        break missingId;
      }

      id = R.id.credit_schedule_sum_row;
      LinearLayout creditScheduleSumRow = ViewBindings.findChildViewById(rootView, id);
      if (creditScheduleSumRow == null) {
        break missingId;
      }

      id = R.id.deposit_account;
      TextView depositAccount = ViewBindings.findChildViewById(rootView, id);
      if (depositAccount == null) {
        break missingId;
      }

      id = R.id.deposit_account_row;
      LinearLayout depositAccountRow = ViewBindings.findChildViewById(rootView, id);
      if (depositAccountRow == null) {
        break missingId;
      }

      id = R.id.deposit_amount;
      TextView depositAmount = ViewBindings.findChildViewById(rootView, id);
      if (depositAmount == null) {
        break missingId;
      }

      id = R.id.deposit_amount_row;
      LinearLayout depositAmountRow = ViewBindings.findChildViewById(rootView, id);
      if (depositAmountRow == null) {
        break missingId;
      }

      id = R.id.deposit_begin_date;
      TextView depositBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (depositBeginDate == null) {
        break missingId;
      }

      id = R.id.deposit_begin_date_row;
      LinearLayout depositBeginDateRow = ViewBindings.findChildViewById(rootView, id);
      if (depositBeginDateRow == null) {
        break missingId;
      }

      id = R.id.deposit_container;
      LinearLayout depositContainer = ViewBindings.findChildViewById(rootView, id);
      if (depositContainer == null) {
        break missingId;
      }

      id = R.id.deposit_end_date;
      TextView depositEndDate = ViewBindings.findChildViewById(rootView, id);
      if (depositEndDate == null) {
        break missingId;
      }

      id = R.id.deposit_end_date_row;
      LinearLayout depositEndDateRow = ViewBindings.findChildViewById(rootView, id);
      if (depositEndDateRow == null) {
        break missingId;
      }

      id = R.id.deposit_limit_min_amount;
      TextView depositLimitMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (depositLimitMinAmount == null) {
        break missingId;
      }

      id = R.id.deposit_limit_min_amount_row;
      LinearLayout depositLimitMinAmountRow = ViewBindings.findChildViewById(rootView, id);
      if (depositLimitMinAmountRow == null) {
        break missingId;
      }

      id = R.id.deposit_percent_a_amount;
      TextView depositPercentAAmount = ViewBindings.findChildViewById(rootView, id);
      if (depositPercentAAmount == null) {
        break missingId;
      }

      id = R.id.deposit_percent_a_amount_row;
      LinearLayout depositPercentAAmountRow = ViewBindings.findChildViewById(rootView, id);
      if (depositPercentAAmountRow == null) {
        break missingId;
      }

      id = R.id.deposit_percent_amount;
      TextView depositPercentAmount = ViewBindings.findChildViewById(rootView, id);
      if (depositPercentAmount == null) {
        break missingId;
      }

      id = R.id.deposit_percent_amount_row;
      LinearLayout depositPercentAmountRow = ViewBindings.findChildViewById(rootView, id);
      if (depositPercentAmountRow == null) {
        break missingId;
      }

      id = R.id.deposit_percent_current;
      TextView depositPercentCurrent = ViewBindings.findChildViewById(rootView, id);
      if (depositPercentCurrent == null) {
        break missingId;
      }

      id = R.id.deposit_percent_current_row;
      LinearLayout depositPercentCurrentRow = ViewBindings.findChildViewById(rootView, id);
      if (depositPercentCurrentRow == null) {
        break missingId;
      }

      // Looked up with its own type, so the binding hands callers a ListLoaderOperations with no
      // cast at the call site.
      id = R.id.last_operations;
      ListLoaderOperations lastOperations = ViewBindings.findChildViewById(rootView, id);
      if (lastOperations == null) {
        break missingId;
      }

      id = R.id.loader;
      StateableProgressLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.overAvailableAmount;
      TextView overAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (overAvailableAmount == null) {
        break missingId;
      }

      id = R.id.overAvailableAmountRow;
      LinearLayout overAvailableAmountRow = ViewBindings.findChildViewById(rootView, id);
      if (overAvailableAmountRow == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      // Fetched as a plain View, because the include's root is only an input to
      // ToolbarBinding.bind, not a field of this class.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarBinding.bind is never handed a missing
      // include root.
      ToolbarBinding binding_toolbarBinding = ToolbarBinding.bind(toolbarBinding);

      // The cast assumes the layout's root element is a CoordinatorLayout. A different root class
      // throws ClassCastException here, after all child lookups have passed.
      return new ActivityContractDetailsBinding((CoordinatorLayout) rootView, btnCreditRepayment,
          btnCreditTranche, btnDepositFund, btnDepositWithdraw, btnPrintForms, contractBanner,
          creditAmount, creditAmountDelay, creditAmountDelayRow, creditAmountRow, creditBeginDate,
          creditBeginDateRow, creditContainer, creditCurrentDebt, creditCurrentDebtRow,
          creditEndDate, creditEndDateRow, creditFreeLimit, creditFreeLimitRow,
          creditInterestCharges, creditInterestChargesRow, creditScheduleDate,
          creditScheduleDateRow, creditScheduleSum, creditScheduleSumRow, depositAccount,
          depositAccountRow, depositAmount, depositAmountRow, depositBeginDate,
          depositBeginDateRow, depositContainer, depositEndDate, depositEndDateRow,
          depositLimitMinAmount, depositLimitMinAmountRow, depositPercentAAmount,
          depositPercentAAmountRow, depositPercentAmount, depositPercentAmountRow,
          depositPercentCurrent, depositPercentCurrentRow, lastOperations, loader,
          overAvailableAmount, overAvailableAmountRow, binding_toolbarBinding);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message reads as the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind and inflate
    // never get a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
