/*
 * Shows a destination card passed in through navigation arguments, lets the user pick a source
 * Clover card and a currency, and sends a transfer once a verification step hands back a
 * signature. onViewCreated fills the mCard* fields from MultiTransferPayFragmentArgs and wires the
 * inputs, and the chooser dialogs report back through the listener methods, which update
 * mSelectedCard and mSelectedCurrency. onPayClick validates those fields and the amount, then
 * starts Verify with this fragment as the Verifiable. setVerify builds the request from the shared
 * fields and posts it. On HTTP 200 the card is stored as a recent destination and the task is
 * restarted with a success message.
 */
package com.lanlalio.app.a.fragment.activity.multitransfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.MenuProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.Snackbar;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardStatus;
import com.lanlalio.app.a.api.model.cards.modern.response.CardSystem;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.multitransfer.request.SendMultiTransferRequest;
import com.lanlalio.app.a.api.model.multitransfer.response.MultiTransferBank;
import com.lanlalio.app.a.databinding.FragmentMultiTransferPayBinding;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;
import com.lanlalio.app.a.fragment.dialog.CurrencyChooseDialog;
import com.lanlalio.app.a.fragment.dialog.verify.Verifiable;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationBundle;
import com.lanlalio.app.a.fragment.dialog.verify.Verify;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.holders.user.CardHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.MultiTransferRecentCard;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the account, currency and verification callback interfaces so the dialogs and the
 * Verify it opens can call straight back into it.
 */
public class MultiTransferPayFragment extends BaseFragment<FragmentMultiTransferPayBinding> implements AccountChooseDialog.OnAccountChooseClickListener, CurrencyChooseDialog.OnCurrencyChooseClickListener, Verifiable {

    /**
     * Keys used only for this fragment's own saved instance state, separate from the argument
     * names read by MultiTransferPayFragmentArgs.
     */
    private static final String ARGS_CARD_ID = "mt_card_id";
    private static final String ARGS_CARD_NUMBER = "mt_card_number";
    private static final String ARGS_CARD_EXPIRE = "mt_card_expire";
    private static final String ARGS_CARD_SHORTNAME = "mt_card_shortname";
    private static final String ARGS_CARD_BANK = "mt_card_bank";

    /**
     * Id of the chosen source card. It stays null until a Clover card is auto-selected or picked,
     * and onPayClick refuses to continue while it is null.
     */
    private Long mSelectedCard = null;
    /**
     * Chosen currency. onViewCreated sets it to RUP, and it is replaced only through
     * setSelectedCurrency.
     */
    private AppConstants.Currency mSelectedCurrency = null;
    /**
     * Destination card details copied from the navigation arguments. They go into the transfer
     * request and into the recent-card record after a successful transfer.
     */
    private Long mCardId = null;
    private String mCardNumber = null;
    private String mCardExpire = null;
    private String mCardShortName = null;
    private String mCardBank = null;

    @Override
    protected FragmentMultiTransferPayBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMultiTransferPayBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A stored 0 is treated as absent, so mCardId stays null in that case.
            if (savedInstanceState.containsKey(ARGS_CARD_ID) && savedInstanceState.getLong(ARGS_CARD_ID) != 0) {
                mCardId = savedInstanceState.getLong(ARGS_CARD_ID);
            }
            mCardNumber = savedInstanceState.getString(ARGS_CARD_NUMBER);
            mCardExpire = savedInstanceState.getString(ARGS_CARD_EXPIRE);
            mCardShortName = savedInstanceState.getString(ARGS_CARD_SHORTNAME);
            mCardBank = savedInstanceState.getString(ARGS_CARD_BANK);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Bundle.putLong takes a primitive, so a null id is skipped rather than unboxed.
        if (mCardId != null) {
            outState.putLong(ARGS_CARD_ID, mCardId);
        }
        outState.putString(ARGS_CARD_NUMBER, mCardNumber);
        outState.putString(ARGS_CARD_EXPIRE, mCardExpire);
        outState.putString(ARGS_CARD_SHORTNAME, mCardShortName);
        outState.putString(ARGS_CARD_BANK, mCardBank);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fields are re-read from the navigation arguments every time the view is created,
        // overriding what onCreate restored. fromBundle throws IllegalArgumentException if any of
        // its five keys is missing.
        mCardId = MultiTransferPayFragmentArgs.fromBundle(getArguments()).getId();
        mCardNumber = MultiTransferPayFragmentArgs.fromBundle(getArguments()).getNumber();
        mCardExpire = MultiTransferPayFragmentArgs.fromBundle(getArguments()).getExpire();
        mCardShortName = MultiTransferPayFragmentArgs.fromBundle(getArguments()).getShortname();
        mCardBank = MultiTransferPayFragmentArgs.fromBundle(getArguments()).getBank();

        // A null or empty expiry leaves the screen before any view is wired, showing a toast and
        // popping the back stack.
        if (mCardId == null || TextUtils.isEmpty(mCardExpire)) {
            AppUtils.showToast(activity, "Не переданы обязательные параметры");
            NavHostFragment.findNavController(this).popBackStack();
            return;
        }

        // Starts with the loader in its finished state so that the form is visible.
        binding.loader.showComplete();

        // Sets the default currency, which also clears any currency error and puts that currency's
        // flag on the amount field.
        setSelectedCurrency(AppConstants.Currency.RUP);

        EditTextUtils.generateSelectorInput(binding.currency);
        EditTextUtils.generateSelectorInput(binding.cardFrom);

        binding.currency.setOnClickListener(v -> new CurrencyChooseDialog(this).show(activity.getSupportFragmentManager(), CurrencyChooseDialog.TAG));

        // getEnumFromString maps the bank string to a MultiTransferBank. When it gives null, the
        // bank logo and the warning are both hidden. A known bank shows its logo, and any bank
        // other than SBERBANK also shows the warning.
        MultiTransferBank bank = AppUtils.getEnumFromString(MultiTransferBank.class, mCardBank);
        if (bank != null) {
            binding.itemMtCardBinding.mtBank.setImageResource(bank.image);
            binding.itemMtCardBinding.mtBank.setVisibility(View.VISIBLE);
            if (!MultiTransferBank.SBERBANK.equals(bank)) {
                binding.warning.setVisibility(View.VISIBLE);
            }
        } else {
            binding.itemMtCardBinding.mtBank.setVisibility(View.GONE);
            binding.warning.setVisibility(View.GONE);
        }
        binding.itemMtCardBinding.mtCardHolderName.setText(mCardShortName);
        // Shows only the stored number fragment, prefixed with an asterisk; for example "1234" is
        // shown as "* 1234".
        binding.itemMtCardBinding.mtCardNumber.setText(String.format("* %s", mCardNumber));

        // Pre-selects the first active Clover card, if there is one. CollectionUtils.filter
        // removes the non-active cards from the returned list in place.
        List<CardInfo> cards = CardHolder.bySystem(CardSystem.CLOVER);
        CollectionUtils.filter(cards, input -> CardStatus.ACTIVE.equals(input.getStatus()));
        if (!cards.isEmpty()) {
            CardInfo card = cards.get(0);
            binding.cardFrom.setText(card.getText());
            mSelectedCard = card.realmGet$id();
        }
        // The chooser lists only Clover cards, and the user's choice comes back through
        // onCardItemClicked.
        binding.cardFrom.setOnClickListener(v -> new AccountChooseDialog.Builder(activity, this)
                .withoutAccounts()
                .withCloverCards()
                .build());

        binding.btnPay.setOnClickListener(v -> onPayClick());

        clearMenu();
    }

    /**
     * Registers a MenuProvider that empties the toolbar menu on this screen. Because it is tied to
     * the view lifecycle owner, it is removed when the view is destroyed.
     */
    private void clearMenu() {
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menu.clear();
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                return false;
            }
        }, getViewLifecycleOwner());
    }

    /**
     * Updates the field, the shown text and the amount's trailing flag icon together. Go through
     * this method rather than assigning mSelectedCurrency directly, so the screen stays
     * consistent.
     */
    private void setSelectedCurrency(AppConstants.Currency currency) {
        mSelectedCurrency = currency;
        binding.currencyWrap.setErrorEnabled(false);
        binding.currency.setText(currency.title());
        binding.amount.setCompoundDrawablesWithIntrinsicBounds(0, 0, mSelectedCurrency.getFlag(), 0);
    }

    /**
     * The chooser is built withoutAccounts, so account picks are ignored.
     */
    @Override
    public void onAccountItemClicked(AccountItem item, @AccountChooseDialog.OperationTag String operationTag, AppCompatEditText field) {
    }

    /**
     * Records the picked card id and clears any card error left by onPayClick.
     */
    @Override
    public void onCardItemClicked(AccountItem item, @AccountChooseDialog.OperationTag String operationTag, AppCompatEditText field) {
        binding.cardFromWrap.setErrorEnabled(false);
        binding.cardFrom.setText(item.getDisplayCardIdentifier());
        mSelectedCard = item.id;
    }

    @Override
    public void onCurrencyItemClicked(AppConstants.Currency currency) {
        setSelectedCurrency(currency);
    }

    /**
     * Called with the signature once verification completes. The bundle is reused for analytics on
     * success and for a retry on 403. The method returns early if the view is already gone.
     */
    @Override
    public void setVerify(Sign verifySign, VerificationBundle bundle) {
        if (binding == null) return;
        SendMultiTransferRequest request = new SendMultiTransferRequest(verifySign);

        String note = EditTextUtils.getStringFromInput(binding.note);

        // The amount, currency and source card were already checked in onPayClick before
        // verification started.
        request.amount = binding.amount.getValueDecimal();
        request.currencyId = mSelectedCurrency.id();
        request.fromCardId = mSelectedCard;
        request.toCardId = mCardId;
        request.toCardExpire = mCardExpire;

        // An empty note is left unset on the request.
        if (!TextUtils.isEmpty(note)) {
            request.note = note;
        }

        binding.loader.showLoad("Оплата");
        getService().sendMultiTransfer(request).enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                if (binding == null) return;
                binding.loader.showComplete();
                // A 401 only hides the loader; no message is shown here.
                if (response.code() == 401) return;
                switch (response.code()) {
                    case 200 -> {
                        // On success, the destination is saved as a recent card and the
                        // verification event is logged. Then MainActivity is started with a
                        // task-clearing intent that carries the success text.
                        MultiTransferRecentCard recent = new MultiTransferRecentCard(mCardId, mCardNumber, mCardExpire, mCardShortName, mCardBank);
                        UserHolder.addRecentMultiTransfer(recent);
                        Verify.logVerificationEvent(activity.getAnalytics(), bundle);
                        Intent i = MainActivity.clearTaskIntentWithMessage(
                                activity,
                                activity.getResources().getString(R.string.operation_success)
                        );
                        startActivity(i);
                    }
                    case 403 -> {
                        Snackbar.make(binding.rootView, AppUtils.getMessageFromStatus(response, activity.getString(R.string.payment_error_verify_code_wrong)), Snackbar.LENGTH_LONG).show();
                        // After showing the server message, a new Verify is opened with the same
                        // bundle and this fragment as the callback, so another attempt reports
                        // back to this screen.
                        new Verify(getService(), activity, MultiTransferPayFragment.this, bundle);
                    }
                    // Any other code shows the message from getMessageFromStatus, with the
                    // wrong-code string as its fallback argument. No retry is started.
                    default ->
                            Snackbar.make(binding.rootView, AppUtils.getMessageFromStatus(response, activity.getString(R.string.payment_error_verify_code_wrong)), Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                if (binding == null) return;
                binding.loader.showComplete();
                Snackbar.make(binding.rootView, "Ошибка", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onVerifyError(String operationTag, String error) {
        if (binding == null) return;
        // A null or empty error falls back to the generic server-connection message.
        Snackbar.make(binding.rootView, TextUtils.isEmpty(error) ? activity.getString(R.string.global_error_server_connection) : error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onAccountChooseInitError(String error) {

    }

    @Override
    public void onAccountChoosePrepareError(String error) {

    }

    /**
     * Checks all three inputs before deciding, so every missing field gets its error at the same
     * time. Verification starts only when none of the checks failed, under the
     * "MULTITRANSFER_MAKE" operation tag.
     */
    private void onPayClick() {
        boolean error = false;
        if (mSelectedCard == null) {
            error = true;
            binding.cardFromWrap.setErrorEnabled(true);
            binding.cardFromWrap.setError("Выберите карту");
        }
        if (mSelectedCurrency == null) {
            error = true;
            binding.currencyWrap.setErrorEnabled(true);
            binding.currencyWrap.setError("Выберите валюту");
        }
        if (binding.amount.isAmountZero()) {
            error = true;
            binding.amountWrap.setErrorEnabled(true);
            binding.amountWrap.setError("Введите сумму");
        }

        if (!error) {
            new Verify(getService(), activity, this, new VerificationBundle("MULTITRANSFER_MAKE"));
        }
    }
}
