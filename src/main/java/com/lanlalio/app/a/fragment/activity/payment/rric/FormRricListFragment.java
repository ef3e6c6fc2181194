/*
 * Shows the payments of one FormRric as a selectable list, totals the selected ones, and pays them
 * from an account the user chooses after a verification step. newInstance stores the form,
 * onViewCreated wires the inputs and builds the list, and onResume recomputes the total through
 * checkSelectedPayments. makePayment validates the account and balance, then starts Verify with
 * this fragment as the Verifiable; setVerify receives the Sign and sends the payment request. The
 * response updates the shared RRICHolder, BasketHolder and CounterHolder stores. Tapping a payment
 * row loads its out form and replaces this fragment, and the menu adds the selection to the basket
 * or saves a template.
 */
package com.lanlalio.app.a.fragment.activity.payment.rric;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.PaymentRricActivity;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.deserializers.PaymentInputDeserializer;
import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.payments.form.make.PaymentMake;
import com.lanlalio.app.a.api.model.payments.form.make.PaymentMakeResponseStatus;
import com.lanlalio.app.a.api.model.payments.form.make.PaymentResponse;
import com.lanlalio.app.a.api.model.payments.form.out.FormOut;
import com.lanlalio.app.a.api.model.payments.form.out.Input;
import com.lanlalio.app.a.api.model.payments.form.rric.FormRric;
import com.lanlalio.app.a.api.model.payments.form.rric.RricPayment;
import com.lanlalio.app.a.api.model.templates.save.SaveTemplate;
import com.lanlalio.app.a.databinding.FragmentRricPaymentsBinding;
import com.lanlalio.app.a.element.ui.payment.rric.RricPaymentListView;
import com.lanlalio.app.a.element.ui.payment.rric.RricPaymentView;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.fragment.activity.payment.form.FormOutFragment;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;
import com.lanlalio.app.a.fragment.dialog.TemplateCreateDialog;
import com.lanlalio.app.a.fragment.dialog.verify.Verifiable;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationBundle;
import com.lanlalio.app.a.fragment.dialog.verify.Verify;
import com.lanlalio.app.a.util.DialogUtils;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.analytics.PBAnalytics;
import com.lanlalio.app.a.util.analytics.answers.AddToCartEvent;
import com.lanlalio.app.a.util.analytics.answers.PurchaseEvent;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;
import com.lanlalio.app.a.util.realm.holders.payment.CounterHolder;
import com.lanlalio.app.a.util.realm.holders.payment.RRICHolder;
import com.lanlalio.app.a.util.realm.holders.user.AccountHolder;
import com.lanlalio.app.a.util.realm.models.payments.BasketValue;
import com.lanlalio.app.a.util.realm.models.payments.RRICValue;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for verification, account choosing, payment-row taps and template creation,
 * so every dialog and row reports back to this one fragment.
 */
public class FormRricListFragment extends BaseFragment<FragmentRricPaymentsBinding>
        implements Verifiable,
        AccountChooseDialog.OnAccountChooseClickListener,
        RricPaymentView.OnRricPaymentViewOnClickListener,
        TemplateCreateDialog.OnTemplateCreateListener
{

    /**
     * Set only through newInstance and not written to the arguments bundle, so a recreated
     * fragment has null here and onResume logs the user out.
     */
    private FormRric formRric;

    /**
     * Created in drawRricPayments only when formRric is non-null; checkSelectedPayments,
     * getPayments and setVerify all read from it.
     */
    RricPaymentListView listView;
    /**
     * Resolved by the account TextWatcher from whatever number is in the account input; it is null
     * whenever the text matches no known account, and makePayment refuses to continue in that
     * case.
     */
    CurrentAccount accountFrom;

    /**
     * Assigned in onCreateMenu, so both stay null until the menu is built; the null checks before
     * later use rely on this.
     */
    private MenuItem menuToBasket, menuToTemplate;
    /**
     * Keeps a reference to the fragment as a Verifiable for use inside anonymous callbacks, where
     * this would refer to the callback instead; the 403 branch of setVerify uses it to restart
     * verification.
     */
    final Verifiable verifiable = this;

    public static FormRricListFragment newInstance(FormRric rricForms)
    {
        FormRricListFragment fragment = new FormRricListFragment();
        fragment.formRric = rricForms;
        return fragment;
    }

    @Override
    protected FragmentRricPaymentsBinding getBinding(LayoutInflater inflater, ViewGroup container)
    {
        return FragmentRricPaymentsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The Gson given to the service factory uses PaymentInputDeserializer for Input, so Input
        // values inside responses such as the FormOut loaded on a row tap go through that
        // deserializer.
        serviceFactory = new ServiceFactory(getBaseActivity(), new GsonBuilder().registerTypeAdapter(Input.class, new PaymentInputDeserializer()).create());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setupMenu();

        // The account field is a selector filled by the chooser dialog; the total is read-only
        // because checkCalculatedPayments writes it from the selected payments.
        EditTextUtils.generateSelectorInput(binding.account);
        EditTextUtils.allowEdit(binding.amountTotal, false);
        binding.btnClear.setOnClickListener(v -> clearPayment());
        binding.btnMake.setOnClickListener(v -> makePayment());

        // Currency flag beside the total amount
        binding.amountTotal
                .setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(activity, R.drawable.flag_000), null);

        // Only accounts in the RUP currency are offered (see chooseAccount).
        binding.account.setOnClickListener(this::chooseAccount);

        binding.account.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Any edit clears an earlier validation error before the new text is checked.
                binding.accountWrap.setErrorEnabled(false);

                // Looked up on every change, so partial or unknown numbers set accountFrom to null
                // and makePayment then reports an incorrect account.
                accountFrom = AccountHolder.account(EditTextUtils.getStringFromInput(binding.account));
                if (accountFrom != null)
                {
                    // The hint shows the label followed by the balance formatted by F.format and
                    // the currency abbreviation in brackets, so the user sees the available funds
                    // next to the total.
                    binding.accountWrap
                            .setHint(String.format("%s (%s %s)", activity.getString(R.string.payment_form_calc_account), F.format(accountFrom.getBalance()), accountFrom.getCurrency().abbr()));
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        // Without a form the list is not drawn; onResume then logs the user out.
        if (formRric != null)
        {
            drawRricPayments();
        }
    }

    private void setupMenu()
    {
        requireActivity().addMenuProvider(new MenuProvider()
        {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater)
            {
                menuInflater.inflate(R.menu.menu_rric_list, menu);
                menuToBasket = menu.findItem(R.id.menu_payment_to_cart);
                menuToTemplate = menu.findItem(R.id.menu_payment_to_template);
                // The basket item starts visible only when RRICHolder holds stored payments;
                // checkSelectedPayments later sets it from whether a total can be calculated.
                menuToBasket.setVisible(!RRICHolder.isEmpty());
                // Hidden when the host activity was started with the is_from_template extra set to
                // true, so a payment opened from a template is not offered for saving as a
                // template.
                menuToTemplate.setVisible(!activity.getIntent().getBooleanExtra("is_from_template", false));
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem)
            {
                if (menuItem.getItemId() == R.id.menu_payment_to_cart)
                {
                    toBasket(menuItem);
                    return true;
                }
                else if (menuItem.getItemId() == R.id.menu_payment_to_template)
                {
                    toTemplate();
                    return true;
                }

                // Returning false leaves other menu items to other providers.
                return false;
            }
        }, getViewLifecycleOwner());
    }

    @Override
    public void onDestroy()
    {
        // Clears the stored calculations when the screen goes away, so they are not shown again
        // the next time the list opens.
        RRICHolder.delete();
        super.onDestroy();
    }

    private void makePayment()
    {

        // Checks run in order: empty input, then an input that did not resolve to an account, then
        // a total above the balance. For example a total of 150 against a balance of 100 gives
        // compareTo greater than zero and shows the low-balance error. All errors go on the
        // account wrapper, and only when all three pass does verification start.
        if (EditTextUtils.getStringFromInput(binding.account).matches(""))
        {
            binding.accountWrap.setError(activity.getString(R.string.operation_error_accounts_choose_own));
            binding.accountWrap.setErrorEnabled(true);

        }
        else if (accountFrom == null)
        {
            binding.accountWrap.setError(activity.getString(R.string.operation_error_accounts_incorrect));
            binding.accountWrap.setErrorEnabled(true);

        }
        else if (EditTextUtils.getAmountFromInput(binding.amountTotal).compareTo(accountFrom.getBalance()) > 0) // amount > account balance
        {
            binding.accountWrap.setError(activity.getString(R.string.payment_error_account_balance_low));
            binding.accountWrap.setErrorEnabled(true);

        }
        else
        {
            // The PAYMENT_MAKE bundle travels through Verify and comes back in setVerify, which
            // also passes it to the analytics log and to a repeated Verify after a 403.
            final VerificationBundle bundle = new VerificationBundle("PAYMENT_MAKE");
            new Verify(getService(), activity, verifiable, bundle);
        }
    }

    /**
     * Asks for confirmation, then empties RRICHolder and recomputes, which also disables the clear
     * and pay buttons.
     */
    private void clearPayment()
    {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.payment_title_already_exist)
                .setMessage(R.string.payment_message_already_exist)
                .setNegativeButton(R.string.action_cancel, null)
                .setPositiveButton(R.string.action_clear, (dialog, which) -> {
                    RRICHolder.delete();
                    checkSelectedPayments();
                }).show();
    }

    public void checkSelectedPayments()
    {
        // The list writes the sum of the selected payments into the total field and reports
        // whether it could be calculated; the pay button and the basket item follow that result.
        final boolean canCalculate = listView.checkCalculatedPayments(binding.amountTotal);
        // The clear button depends on the store rather than on the selection, so it stays usable
        // while any calculation is stored.
        binding.btnClear.setEnabled(!RRICHolder.isEmpty());
        binding.btnMake.setEnabled(canCalculate);
        if (menuToBasket != null)
        {
            menuToBasket.setVisible(canCalculate);
        }
    }

    public List<BasketValue> getPayments()
    {
        return listView.getSelectedPaymentBasket();
    }

    private void chooseAccount(View v)
    {
        // The dialog reports back through onAccountItemClicked, which fills the account input.
        new AccountChooseDialog.Builder(activity, this)
                .withCurrency(AppConstants.Currency.RUP.id())
                .build();
    }

    private void drawRricPayments()
    {
        binding.ownerName.setText(formRric.owner);
        binding.ownerAddress.setText(formRric.address);

        // The list receives this fragment as its row listener, so taps arrive in onRricViewClick.
        listView = new RricPaymentListView(activity, formRric, this);
        binding.includedLayout.addView(listView);

        // The indicator is re-evaluated on every scroll, and once more 300 ms later so it reflects
        // the list after it has been laid out.
        binding.paymentsScroll.getViewTreeObserver().addOnScrollChangedListener(this::updateVisibilityForScrollIndicator);
        binding.paymentsScrollIndicator.postDelayed(this::updateVisibilityForScrollIndicator, 300);
    }

    private void updateVisibilityForScrollIndicator()
    {
        // The delayed post and scroll callbacks can run after the view is destroyed, when binding
        // is null.
        if (binding == null)
        {
            return;
        }

        // canScrollVertically(1) is true while more content lies below, so the indicator shows
        // only until the user reaches the bottom.
        binding.paymentsScrollIndicator.setVisibility(binding.paymentsScroll.canScrollVertically(1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVerify(Sign sign, final VerificationBundle bundle)
    {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        // Touching outside does not close the dialog, so the user cannot interact with the form
        // while the request runs.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(activity.getString(R.string.payment_loading_make_rric));
        progressDialog.show();

        // makePayment checked accountFrom before verification started; the selected calculation
        // IDs name which stored payments are paid.
        final Long account = accountFrom.getId();
        final List<Long> data = listView.getSelectedCalculationIDs();
        final PaymentMake paymentMake = new PaymentMake(sign, data, account, null);
        getService().makePayment(paymentMake).enqueue(new Callback<List<PaymentResponse>>()
        {
            @Override
            public void onResponse(Call<List<PaymentResponse>> call, Response<List<PaymentResponse>> response)
            {
                // The dialog is dismissed first so it closes even when the view is gone and
                // nothing else can be shown.
                DialogUtils.dismissDialog(progressDialog);
                if (binding == null)
                {
                    return;
                }
                // A 401 ends here without a message, and any code not listed in the switch also
                // produces no feedback.
                if (response.code() == 401)
                {
                    return;
                }
                switch (response.code())
                {
                    case 200:
                        Verify.logVerificationEvent(analytics, bundle);
                        final List<PaymentResponse> paymentResponses = response.body();
                        if (paymentResponses == null)
                        {
                            return;
                        }
                        // With one response the paid item is looked up by its calculation ID in
                        // the idCalculation field to get a display name for the success message.
                        if (paymentResponses.size() == 1)
                        {
                            final PaymentResponse resp = paymentResponses.get(0);
                            final RRICValue item = RRICHolder.get(resp.calculationId, "idCalculation");
                            final String name = item == null ? null : item.name;

                            switch (resp.status)
                            {
                                case OK:

                                    analytics.logPurchase(new PurchaseEvent()
                                            .putSource(PurchaseEvent.Source.rric)
                                            .putSuccess(true));

                                    // On success the paid items leave the basket, their counters
                                    // are saved, the store is emptied and MainActivity opens with
                                    // the task cleared and a message.
                                    BasketHolder.fromBasket(listView.getSelectedPaymentBasket());
                                    CounterHolder.insert(RRICHolder.counters());
                                    RRICHolder.delete();
                                    // An item with no stored name, or no stored item at all, gets
                                    // the generic paid message instead of the named one.
                                    final String nameCombined = TextUtils.isEmpty(name) ?
                                            activity.getString(R.string.payment_basket_payed_single_noname) :
                                            String.format(activity.getString(R.string.payment_basket_payed_single), name);

                                    final Intent intentOk = MainActivity.clearTaskIntentWithMessage(activity, nameCombined);
                                    startActivity(intentOk);
                                    break;
                                case ERROR:

                                    analytics.logPurchase(new PurchaseEvent()
                                            .putSource(PurchaseEvent.Source.rric)
                                            .putSuccess(false));

                                    // On failure nothing is removed from the stores, so the same
                                    // selection can be paid again.
                                    Snackbar.make(binding.getRoot(), resp.message, Snackbar.LENGTH_LONG).show();
                                    break;
                            }
                        }
                        else
                        {
                            for (PaymentResponse item : paymentResponses)
                            {
                                // If any response failed, only the payments that succeeded are
                                // removed from the store, with their counters saved and basket
                                // entries removed. One purchase event is logged per response, with
                                // its own result. For example OK, ERROR, OK removes two items and
                                // logs three events, one of them failed. The list is then
                                // refreshed and the screen stays open.
                                if (item.status.equals(PaymentMakeResponseStatus.ERROR))
                                {
                                    for (PaymentResponse resp : paymentResponses)
                                    {
                                        if (PaymentMakeResponseStatus.OK.equals(resp.status))
                                        {
                                            final RRICValue value = RRICHolder.delete(resp.calculationId, "idCalculation");
                                            if (value != null)
                                            {
                                                CounterHolder.insert(value.getCounters());
                                                BasketHolder.fromBasket(new BasketValue(value));
                                            }
                                        }
                                        analytics.logPurchase(new PurchaseEvent()
                                                .putSource(PurchaseEvent.Source.rric)
                                                .putSuccess(PaymentMakeResponseStatus.OK.equals(resp.status)));
                                    }

                                    Snackbar.make(binding.getRoot(), R.string.payment_basket_payed_all_error, Snackbar.LENGTH_LONG).show();
                                    checkSelectedPayments();
                                    return;
                                }
                            }

                            // Reached only when no response was an error; one success event is
                            // logged per selected basket entry, not per response.
                            for (BasketValue ptr : listView.getSelectedPaymentBasket())
                            {
                                analytics.logPurchase(new PurchaseEvent()
                                        .putSource(PurchaseEvent.Source.rric)
                                        .putSuccess(true));
                            }

                            // Same cleanup as a single success, covering every selected payment at
                            // once.
                            BasketHolder.fromBasket(listView.getSelectedPaymentBasket());
                            CounterHolder.insert(RRICHolder.counters());
                            RRICHolder.delete();
                            final Intent intent = MainActivity.clearTaskIntentWithMessage(activity, activity.getString(R.string.payment_basket_payed_all));
                            startActivity(intent);
                        }
                        break;
                    case 403:
                        // A 403 shows the server message, or the wrong-code text, and starts
                        // verification again with the same bundle so the user can re-enter the
                        // code.
                        final String messageAuth = AppUtils.getMessageFromStatus(response, activity.getString(R.string.payment_error_verify_code_wrong));
                        Snackbar.make(binding.getRoot(), messageAuth, Snackbar.LENGTH_LONG).show();
                        new Verify(getService(), activity, verifiable, bundle);
                        break;
                    case 500:
                        final String message = AppUtils.getMessageFromStatus(response, activity.getString(R.string.payment_error_pay));
                        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onFailure(Call<List<PaymentResponse>> call, Throwable t)
            {
                DialogUtils.dismissDialog(progressDialog);
                if (binding == null)
                {
                    return;
                }
                // A network failure leaves every store unchanged.
                Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onVerifyError(final String operationTag, final String message)
    {
        if (binding == null)
        {
            return;
        }
        // An empty message falls back to the generic connection error.
        final String messageText = TextUtils.isEmpty(message) ? activity.getString(R.string.global_error_server_connection) : message;
        Snackbar.make(binding.getRoot(), messageText, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Recomputes on every return to the screen, because the stored selection may have changed
        // elsewhere; a missing form means the fragment was recreated without its data.
        if (formRric != null)
        {
            checkSelectedPayments();
        }
        else
        {
            AppUtils.appLogout(getContext());
        }
    }

    @Override
    public void onAccountItemClicked(AccountItem account, String dialogTag, AppCompatEditText accountInput)
    {
        // Setting the text fires the TextWatcher, which resolves accountFrom and updates the hint.
        binding.account.setText(account.number);
    }

    @Override
    public void onAccountChooseInitError(final String message)
    {
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onAccountChoosePrepareError(final String message)
    {
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Loads the out form for the tapped payment using the host activity's RRIC NLS value and, on
     * 200, shows it on the back stack in place of this list. The host must be a
     * PaymentRricActivity and an OnFormOutListener because both casts depend on it.
     */
    @Override
    public void onRricViewClick(RricPaymentView view, final RricPayment rricPayment)
    {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.payment_loading_form));
        progressDialog.show();

        getService().getOutForm(rricPayment.makeRequestForm(((PaymentRricActivity) activity).getRricNls())).enqueue(new Callback<FormOut>()
        {
            @Override
            public void onResponse(Call<FormOut> call, Response<FormOut> response)
            {
                DialogUtils.dismissDialog(progressDialog);
                // Here a 401 is checked before the binding, unlike in setVerify; both cases end
                // without feedback.
                if (response.code() == 401)
                {
                    return;
                }
                if (binding == null)
                {
                    return;
                }
                switch (response.code())
                {
                    case 200:
                        if (response.body() == null)
                        {
                            return;
                        }
                        FormOutFragment fragmentFormOut = FormOutFragment.newInstance((FormOutFragment.OnFormOutListener) getContext(), response.body(), rricPayment.paymentId, rricPayment.contractNumber, true);
                        // When the activity does not allow commits, the loaded form is dropped and
                        // nothing is shown.
                        if (activity.isAllowCommit())
                        {
                            ((PaymentRricActivity) activity).getCurrentFragmentManager().beginTransaction()
                                    .replace(R.id.frame, fragmentFormOut, PaymentRricActivity.PAYMENT_FORM)
                                    .addToBackStack(PaymentRricActivity.PAYMENT_FORM)
                                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                    .commit();
                        }
                        break;
                    case 500:
                    case 403:
                    case 404:
                        // 403, 404 and 500 all show the server message, or the generic
                        // form-loading error.
                        Snackbar.make(binding.getRoot(), AppUtils.getMessageFromStatus(activity, response, R.string.global_error_payment_get), Snackbar.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onFailure(Call<FormOut> call, Throwable t)
            {
                DialogUtils.dismissDialog(progressDialog);
                if (binding == null)
                {
                    return;
                }
                Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Adds the selection to the basket at once and hides the item so it cannot be added twice. The
     * snackbar action undoes both. Add-to-cart events, one per payment, are logged only when the
     * snackbar closes for a reason other than that action, so undone additions are never counted.
     */
    private void toBasket(final MenuItem menuItem)
    {
        final List<BasketValue> basket = getPayments();
        menuItem.setVisible(false);
        BasketHolder.toBasket(basket);
        Snackbar.make(binding.getRoot(), R.string.payment_basket_pays_added, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_delete, v -> {
                    BasketHolder.fromBasket(basket);
                    Snackbar.make(binding.getRoot(), R.string.payment_basket_pays_removed, Snackbar.LENGTH_LONG).show();
                    menuItem.setVisible(true);
                }).setDuration(AppUtils.SNACKBAR_BASKET_DURATION).addCallback(new Snackbar.Callback()
                {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event)
                    {
                        if (event == DISMISS_EVENT_ACTION)
                        {
                            return;
                        }
                        for (BasketValue item : basket)
                        {
                            PBAnalytics.getInstance(activity).logAddToCart(new AddToCartEvent()
                                    .putSource(AddToCartEvent.Source.rric));
                        }
                    }
                }).show();
    }

    private void toTemplate()
    {
        final SaveTemplate payment = new SaveTemplate();
        // Template type 2 is used both in the request and in the dialog arguments; the request
        // carries only the form's RRIC NLS value.
        payment.templateType = 2L;
        payment.rricNls = formRric.rricNls;
        final TemplateCreateDialog templateCreateDialog = TemplateCreateDialog.newInstance(this);
        final Bundle args = new Bundle();
        final Gson gson = new GsonBuilder().create();
        // The request is passed to the dialog as JSON under payment_template_request, and the
        // dialog reports back through onTemplateCreated or onTemplateCreateError.
        args.putString("payment_template_request", gson.toJson(payment));
        args.putInt("template_type", 2);
        templateCreateDialog.setArguments(args);
        templateCreateDialog.show(activity.getSupportFragmentManager(), TemplateCreateDialog.TAG);
    }

    @Override
    public void onTemplateCreated(String message)
    {
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
        // Hiding the item after a save stops the same form from being saved as a template again on
        // this screen.
        if (menuToTemplate != null)
        {
            menuToTemplate.setVisible(false);
        }
    }

    @Override
    public void onTemplateCreateError(String message)
    {
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Left empty because the chooser here is opened for accounts only, and their clicks arrive in
     * onAccountItemClicked.
     */
    @Override
    public void onCardItemClicked(AccountItem card, String dialogTag, AppCompatEditText cardInput)
    {

    }

}
