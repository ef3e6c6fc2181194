/*
 * Shows the saved payment basket, lets the user pick a source account and pays every basket entry
 * in one request after a verification step. checkBasket is the central refresh: it drops expired
 * entries, reloads the list into the adapter, switches between the empty and filled layouts, and
 * fills in the total and a suggested account. Choosing an account, either typed, picked from
 * AccountChooseDialog or suggested by checkBasket, goes through the TextWatcher on the account
 * field, which keeps _accountFrom and the pay button in step with the text. Paying runs
 * onBtnPayClick, then Verify, then setVerify. setVerify sends the request and, depending on the
 * result, records counters, clears the basket and opens MainActivity with a message.
 */
package com.lanlalio.app.a.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.google.android.material.snackbar.Snackbar;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.PaymentBasketAdapter;
import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.payments.form.make.PaymentMake;
import com.lanlalio.app.a.api.model.payments.form.make.PaymentMakeResponseStatus;
import com.lanlalio.app.a.api.model.payments.form.make.PaymentResponse;
import com.lanlalio.app.a.databinding.ActivityPaymentBasketBinding;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;
import com.lanlalio.app.a.fragment.dialog.verify.Verifiable;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationBundle;
import com.lanlalio.app.a.fragment.dialog.verify.Verify;
import com.lanlalio.app.a.util.DialogUtils;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.analytics.answers.PurchaseEvent;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;
import com.lanlalio.app.a.util.realm.holders.payment.CounterHolder;
import com.lanlalio.app.a.util.realm.holders.user.AccountHolder;
import com.lanlalio.app.a.util.realm.models.payments.BasketValue;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentBasketActivity extends BaseActivity<ActivityPaymentBasketBinding> implements AccountChooseDialog.OnAccountChooseClickListener, Verifiable {
    /**
     * Entries currently shown; checkBasket reassigns it and passes it to the adapter, so swipe
     * positions in BasketTouchHelper index this same list.
     */
    private List<BasketValue> _basketPayments;
    private PaymentBasketAdapter _basketAdapter;

    /**
     * Source account resolved from the account field's text on every change; null while the text
     * matches no account.
     */
    private CurrentAccount _accountFrom;


    /**
     * Lets the anonymous Retrofit callback in setVerify pass this activity as the Verifiable,
     * because plain this inside that callback refers to the callback object.
     */
    private final Verifiable verifiable = this;


    @Override
    protected ActivityPaymentBasketBinding getBinding() {
        return ActivityPaymentBasketBinding.inflate(getLayoutInflater());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _basketPayments = new ArrayList<>();

        AppUtils.initImageLoader(this);

        // The adapter is created from this list below, so it must be loaded before the adapter is
        // built.
        _basketPayments = BasketHolder.all();

        setSupportActionBar(binding.toolbarBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getTitle());
        }

        EditTextUtils.generateSelectorInput(binding.account);
        // The amount field is display only; its value always comes from BasketHolder.amount() in
        // checkBasket.
        EditTextUtils.allowEdit(binding.amount, false);
        binding.amount.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this, R.drawable.flag_000), null);

        binding.account.setOnClickListener(v -> setAccount(v));

        binding.btnPay.setOnClickListener(view -> onBtnPayClick());

        binding.account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int l) {
                binding.accountWrap.setErrorEnabled(false);

                // matches("") is true only for an empty string, so the button is enabled as soon
                // as any account text exists. This also re-enables it after onBtnPayClick disabled
                // it on an error.
                binding.btnPay.setEnabled(!charSequence.toString().matches(""));


                // Setting the field's text in code, as checkBasket and onAccountItemClicked do,
                // also reaches this point, so those paths update _accountFrom as well.
                _accountFrom = AccountHolder.account(EditTextUtils.getStringFromInput(binding.account));

                // When no account matches, the hint keeps whatever balance text it last showed.
                if (_accountFrom != null) {
                    binding.accountWrap.setHint(String.format("%s (%s %s)", getString(R.string.payment_form_calc_account), F.format(_accountFrom.getBalance()), _accountFrom.getCurrency().abbr()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.paymentsList.setHasFixedSize(true);
        binding.paymentsList.setLayoutManager(new LinearLayoutManager(this));

        // Allows swipe-to-delete in both horizontal directions; see BasketTouchHelper.
        ItemTouchHelper ith = new ItemTouchHelper(new BasketTouchHelper());
        ith.attachToRecyclerView(binding.paymentsList);

        _basketAdapter = new PaymentBasketAdapter(_basketPayments);
        binding.paymentsList.setAdapter(_basketAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, so entries that expired while the activity was in
        // the background are removed and the total is recomputed.
        checkBasket();
    }


    /**
     * Rebuilds the whole screen from BasketHolder rather than patching the adapter. Swipe delete,
     * clear-all and their undo actions all call it after changing storage.
     */
    public void checkBasket() {
        // The list returned for expired entries is used only to decide whether to show the notice.
        if (!BasketHolder.fromBasketExpired().isEmpty()) {
            Snackbar.make(binding.getRoot(), "Старые платежи удалены из корзины", Snackbar.LENGTH_LONG).show();
        }

        _basketPayments = BasketHolder.all();
        _basketAdapter.replaceAll(_basketPayments);

        if (_basketAdapter.getItemCount() > 0) {
            binding.basketEmptyContainer.setVisibility(View.GONE);
            binding.basketContainsContainer.setVisibility(View.VISIBLE);

            // The menu may not be inflated yet on the first onResume, so findItem can return null;
            // the null check skips it, and onCreateOptionsMenu applies the same visibility later.
            MenuItem clear = binding.toolbarBinding.toolbar.getMenu().findItem(R.id.menu_payment_basket_clear);
            if (clear != null) {
                clear.setVisible(true);
            }

            BigDecimal amount = BasketHolder.amount();
            binding.amount.setText(F.format(amount));

            // The suggested account is chosen using the basket total. Writing its number into the
            // field fires the TextWatcher, which sets _accountFrom and enables the pay button. If
            // no account is found, the field keeps its current text.
            CurrentAccount bestAccount = AccountHolder.getBestRupAccount(amount);
            if (bestAccount != null) {
                binding.account.setText(bestAccount.getNumber());
            }

        } else {
            binding.basketEmptyContainer.setVisibility(View.VISIBLE);
            binding.basketContainsContainer.setVisibility(View.GONE);

            MenuItem clear = binding.toolbarBinding.toolbar.getMenu().findItem(R.id.menu_payment_basket_clear);
            if (clear != null) {
                clear.setVisible(false);
            }
        }
    }

    private void showHint() {
        // Delayed by 200 ms so the toolbar menu item exists on screen before the showcase points
        // at it.
        new Handler().postDelayed(() -> AppUtils.showCase(this, TapTarget.forToolbarMenuItem(binding.toolbarBinding.toolbar, R.id.menu_payment_basket_clear, getString(R.string.fragment_map_showcase_title), getString(R.string.payment_basket_showcase_text))
                .outerCircleColor(R.color.primary_green)
                .outerCircleAlpha(0.96f)
                .cancelable(true)
                .tintTarget(true)
                .drawShadow(true), 43), 200);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_payment_basket, menu);

        // Decides the initial visibility of the clear item from the list loaded in onCreate;
        // checkBasket adjusts it on later refreshes.
        if (_basketPayments != null && !_basketPayments.isEmpty()) {
            showHint();
        } else {
            menu.findItem(R.id.menu_payment_basket_clear).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_payment_basket_clear) {
            if (_basketPayments != null && !_basketPayments.isEmpty()) {
                // Clearing asks for confirmation first. The deleted entries are kept in
                // deletedPayments so the snackbar's undo can put them back with toBasket and
                // refresh the screen.
                new AlertDialog.Builder(this)
                        .setMessage(R.string.payment_basket_remove_all)
                        .setNegativeButton(R.string.action_cancel, null)
                        .setPositiveButton(R.string.action_clear, (dialogInterface, i) -> {
                            List<BasketValue> deletedPayments = BasketHolder.delete();

                            checkBasket();

                            Snackbar.make(binding.getRoot(), R.string.global_message_cleared, Snackbar.LENGTH_LONG)
                                    .setAction(R.string.action_undo, view -> {
                                        BasketHolder.toBasket(deletedPayments);

                                        checkBasket();
                                    })
                                    .setDuration(AppUtils.SNACKBAR_BASKET_DURATION)
                                    .show();
                        })
                        .show();
            } else {
                // Clearing an empty basket only shows a notice; no dialog is opened.
                Snackbar.make(binding.getRoot(), "Вы не сможете очистить корзину платежей если в ней ничего нет", Snackbar.LENGTH_LONG).show();
            }

            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the account picker limited to RUP accounts; the choice comes back through
     * onAccountItemClicked.
     */
    private void setAccount(final View v) {
        new AccountChooseDialog.Builder(this, this)
                .withCurrency(AppConstants.Currency.RUP.id())
                .build();
    }


    /**
     * Checks run in order: empty field, unknown account, then balance. Each failure shows an error
     * on the account field, disables the button and stops before verification. For example, with a
     * balance of 100 and a basket total of 150, compareTo returns 1 and the low-balance error is
     * shown.
     */
    private void onBtnPayClick() {
        if (EditTextUtils.getStringFromInput(binding.account).matches("")) {
            binding.accountWrap.setError(getString(R.string.operation_error_accounts_choose_own));
            binding.accountWrap.setErrorEnabled(true);
            binding.btnPay.setEnabled(false);

            return;
        }

        if (_accountFrom == null) {
            binding.accountWrap.setError(getString(R.string.operation_error_accounts_incorrect));
            binding.accountWrap.setErrorEnabled(true);
            binding.btnPay.setEnabled(false);

            return;
        }

        BigDecimal amount = EditTextUtils.getAmountFromInput(binding.amount);
        if (amount.compareTo(_accountFrom.getBalance()) > 0) {
            binding.accountWrap.setError(getString(R.string.payment_error_account_balance_low));
            binding.accountWrap.setErrorEnabled(true);
            binding.btnPay.setEnabled(false);

            return;
        }


        // Starts verification with the PAYMENT_MAKE bundle; a successful result arrives in
        // setVerify.
        new Verify(mService.getService(), this, verifiable, new VerificationBundle("PAYMENT_MAKE"));
    }

    /**
     * Verifiable callback that receives the sign and bundle and sends one request paying every
     * basket entry from _accountFrom. _accountFrom was checked in onBtnPayClick, but it is read
     * again here, so the field must not have changed in between.
     */
    @Override
    public void setVerify(Sign sign, VerificationBundle verificationBundle) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.payment_loading_make_all));
        progressDialog.show();

        Long accountId = _accountFrom.getId();

        // The server pays entries by their calculation IDs, so the basket itself defines what is
        // paid.
        List<Long> calcIds = BasketHolder.calculationIDs();

        PaymentMake paymentMake = new PaymentMake(sign, calcIds, accountId, null);

        Call<List<PaymentResponse>> call = mService.getService().makePayment(paymentMake);
        call.enqueue(new Callback<List<PaymentResponse>>() {
            @Override
            public void onResponse(Call<List<PaymentResponse>> call, Response<List<PaymentResponse>> response) {
                DialogUtils.dismissDialog(progressDialog);

                // On 401 the dialog is closed and nothing else happens here.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    return;
                }

                switch (response.code()) {
                    case HttpURLConnection.HTTP_OK:
                        // Verification is logged as soon as the server answers 200, before the
                        // individual payment results are checked.
                        Verify.logVerificationEvent(mAnalytics, verificationBundle);

                        List<PaymentResponse> paymentResponses = response.body();
                        if (paymentResponses == null) {
                            return;
                        }

                        // A single result is handled separately so that the success message can
                        // name that one payment.
                        if (paymentResponses.size() == 1) {
                            PaymentResponse paymentResponse = paymentResponses.get(0);

                            switch (paymentResponse.status) {
                                case OK:
                                    mAnalytics.logPurchase(new PurchaseEvent()
                                            .putSource(PurchaseEvent.Source.single)
                                            .putSuccess(true));

                                    String message;

                                    // The name is read from the adapter's first entry before the
                                    // basket is deleted; when it is null, the message without a
                                    // name is used.
                                    if (_basketAdapter.getPayments().get(0).realmGet$name() == null) {
                                        message = getString(R.string.payment_basket_payed_single_noname);
                                    } else {
                                        message = String.format(getString(R.string.payment_basket_payed_single), _basketAdapter.getPayments().get(0).realmGet$name());
                                    }

                                    // Counters are read from the basket before it is deleted,
                                    // because they come from the same stored entries.
                                    CounterHolder.insert(BasketHolder.counters());
                                    BasketHolder.delete();

                                    Intent intent = MainActivity.clearTaskIntentWithMessage(PaymentBasketActivity.this, message);
                                    startActivity(intent);

                                    return;
                                // A failed single payment leaves the basket intact and shows the
                                // server's message.
                                case ERROR:
                                    mAnalytics.logPurchase(new PurchaseEvent()
                                            .putSource(PurchaseEvent.Source.single)
                                            .putSuccess(false));

                                    Snackbar.make(binding.getRoot(), paymentResponse.message, Snackbar.LENGTH_LONG).show();

                                    return;
                            }
                        } else {
                            // Looks for the first ERROR result. If there is one, the inner loop
                            // processes every result once and the method returns, so the outer
                            // loop never handles more than one error.
                            for (PaymentResponse paymentResponse : paymentResponses) {
                                if (!paymentResponse.status.equals(PaymentMakeResponseStatus.ERROR)) {
                                    continue;
                                }

                                // For each successful result, its entry is taken out of the basket
                                // by calculation ID and its counters are stored. Each result is
                                // logged as success or failure.
                                for (PaymentResponse result : paymentResponses) {
                                    if (PaymentMakeResponseStatus.OK.equals(result.status)) {
                                        BasketValue payment = BasketHolder.fromBasket(result.calculationId);

                                        CounterHolder.insert(payment.getCounters());
                                    }

                                    mAnalytics.logPurchase(new PurchaseEvent()
                                            .putSource(PurchaseEvent.Source.single)
                                            .putSuccess(PaymentMakeResponseStatus.OK.equals(result.status)));
                                }

                                // Partial failure opens MainActivity with the partial-error text
                                // and the extra "message_dialog" argument.
                                Intent intent = MainActivity.clearTaskIntentWithMessage(PaymentBasketActivity.this, getString(R.string.payment_basket_payed_all_error), "message_dialog");
                                startActivity(intent);

                                return;
                            }

                            // No result had ERROR, so one success event is logged per basket
                            // entry, and then all counters are stored and the basket is cleared.
                            for (BasketValue payment : _basketAdapter.getPayments()) {
                                mAnalytics.logPurchase(new PurchaseEvent()
                                        .putSource(PurchaseEvent.Source.single)
                                        .putSuccess(true));
                            }

                            CounterHolder.insert(BasketHolder.counters());
                            BasketHolder.delete();

                            Intent intent = MainActivity.clearTaskIntentWithMessage(PaymentBasketActivity.this, getString(R.string.payment_basket_payed_all));
                            startActivity(intent);

                            return;
                        }

                        // Reached with a single result whose status is neither OK nor ERROR. Like
                        // 403, it falls through to the code below, which shows an error message
                        // and restarts verification.
                        break;
                    case HttpURLConnection.HTTP_FORBIDDEN:
                        break;
                    // A server error shows its message and ends without starting verification
                    // again.
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        String errorMessage = AppUtils.getMessageFromStatus(response, getString(R.string.payment_error_pay));
                        Snackbar.make(binding.getRoot(), errorMessage, Snackbar.LENGTH_LONG).show();

                        return;
                    default:
                        return;
                }

                // Shared by 403 and the fall-through case: the default text is the wrong-code
                // message, and a new Verify with the same bundle lets the user try again.
                String message = AppUtils.getMessageFromStatus(response, getString(R.string.payment_error_verify_code_wrong));
                Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();

                new Verify(mService.getService(), PaymentBasketActivity.this, verifiable, verificationBundle);
            }

            @Override
            public void onFailure(Call<List<PaymentResponse>> call, Throwable t) {
                // A network failure closes the dialog and shows a connection error; the basket is
                // left unchanged.
                DialogUtils.dismissDialog(progressDialog);

                Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onVerifyError(final String operationTag, String message) {
        // TextUtils.isEmpty is true for both null and "", so an empty message is replaced by the
        // connection error text.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.global_error_server_connection);
        }

        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Card choices are ignored; only accounts can be used to pay the basket.
     */
    @Override
    public void onCardItemClicked(AccountItem cardItem, String tag, AppCompatEditText field) {

    }

    @Override
    public void onAccountItemClicked(AccountItem accountItem, String tag, AppCompatEditText field) {
        // Goes through the field's TextWatcher, which resolves _accountFrom and updates the hint.
        binding.account.setText(accountItem.number);
    }

    @Override
    public void onAccountChooseInitError(String error) {
        Snackbar.make(binding.getRoot(), error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onAccountChoosePrepareError(String error) {
        Snackbar.make(binding.getRoot(), error, Snackbar.LENGTH_LONG).show();
    }


    /**
     * Swipe-only callback: 0 drag flags disable reordering, and LEFT or RIGHT swipes remove an
     * entry with undo.
     */
    private class BasketTouchHelper extends ItemTouchHelper.SimpleCallback {
        public BasketTouchHelper() {
            super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int i) {
            // The binding adapter position can be NO_POSITION while the adapter is being updated;
            // the swipe is ignored in that case.
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;

            // The value returned by fromBasket is kept so the snackbar's undo can reinsert it with
            // toBasket and refresh the screen with checkBasket.
            final BasketValue p = BasketHolder.fromBasket(_basketPayments.get(position));

            checkBasket();

            Snackbar.make(binding.getRoot(), R.string.global_message_deleted, Snackbar.LENGTH_LONG)
                    .setAction(R.string.action_undo, view -> {
                        BasketHolder.toBasket(p);

                        checkBasket();
                    })
                    .setDuration(AppUtils.SNACKBAR_BASKET_DURATION)
                    .show();
        }
    }
}
