/*
 * Shows a dialog where the user picks an account or a card, built by one of two builders that
 * gather source data, turn it into AccountItem lists and show the dialog. BuilderIndividual maps a
 * caller-supplied IndividualAccount list without filtering. Builder reads the stored current
 * accounts and cards, narrows them by currency, number, status, holder, card kind and credit
 * limit, then maps what is left. Each builder writes the lists, listener, tag and field straight
 * into the new dialog's fields before show(), and onCreateView reads them to fill two list views,
 * hiding any section that has no items. A tap hands the chosen item, with the tag and field, to
 * the listener and closes the dialog; setup problems go to the listener's error callbacks and no
 * dialog is shown.
 */
package com.lanlalio.app.a.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.AccountListAdapter;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.accounts.response.IndividualAccount;
import com.lanlalio.app.a.api.model.cards.modern.response.CardAccountInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardStatus;
import com.lanlalio.app.a.api.model.cards.modern.response.CardType;
import com.lanlalio.app.a.api.model.cards.modern.response.CreditCardInfo;
import com.lanlalio.app.a.databinding.DialogAccountChooserBinding;
import com.lanlalio.app.a.util.ViewUtils;
import com.lanlalio.app.a.util.realm.holders.user.AccountHolder;
import com.lanlalio.app.a.util.realm.holders.user.CardHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * The builders pass state only through the fields below, not through arguments or a Bundle, which
 * is why a recreated dialog has nothing to show.
 */
public class AccountChooseDialog extends BaseDialogFragment<DialogAccountChooserBinding> {

    public static final String TAG = "AccountChooseDialog";

    /**
     * Value from withOperationTag, returned unchanged with every tap so one listener can tell
     * several pickers apart; it may be null.
     */
    private String _operationTag;
    private AccountChooseDialog.OnAccountChooseClickListener _listener;
    /**
     * Both lists start empty rather than null, so a dialog from BuilderIndividual, which never
     * sets _cards, just hides the cards section.
     */
    private List<AccountItem> _accounts = new ArrayList<>();
    private List<AccountItem> _cards = new ArrayList<>();
    /**
     * Never read or changed here; it is only handed back to the listener with the tapped item.
     */
    private AppCompatEditText _field;

    @Override
    protected DialogAccountChooserBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogAccountChooserBinding.inflate(inflater, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A dialog recreated by the system has no lists or listener, so it closes.
        if (savedInstanceState != null) {
            dismiss();
            return view;
        }

        // A null or empty list hides the whole cards container instead of showing an empty list.
        if (_cards == null || _cards.isEmpty()) {
            binding.cardsContainer.setVisibility(View.GONE);
        } else {
            AccountListAdapter cardsAdapter = new AccountListAdapter(activity, R.layout.item_account_chooser, _cards);
            binding.cardsListView.setAdapter(cardsAdapter);
            ViewUtils.setListViewHeightBasedOnItems(binding.cardsListView);
            // position indexes _cards, the same list the adapter was built from, so each row maps
            // to its own item.
            binding.cardsListView.setOnItemClickListener((adapterView, view1, position, id) -> {
                if (_listener != null) {
                    _listener.onCardItemClicked(_cards.get(position), _operationTag, _field);
                }
                // Dismisses even when no listener is set, so any tap closes the picker.
                AccountChooseDialog.this.dismiss();
            });
        }

        // Same handling as the cards section, using the accounts list and its own container.
        if (_accounts == null || _accounts.isEmpty()) {
            binding.accountsContainer.setVisibility(View.GONE);
        } else {
            AccountListAdapter accountsAdapter = new AccountListAdapter(activity, R.layout.item_account_chooser, _accounts);
            binding.accountsListView.setAdapter(accountsAdapter);
            ViewUtils.setListViewHeightBasedOnItems(binding.accountsListView);
            binding.accountsListView.setOnItemClickListener((adapterView, view1, i, l) -> {
                if (_listener != null) {
                    _listener.onAccountItemClicked(_accounts.get(i), _operationTag, _field);
                }
                AccountChooseDialog.this.dismiss();
            });
        }

        return view;
    }

    /**
     * Marks a String that carries the tag given to withOperationTag and handed back to the
     * listener.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationTag {
    }

    /**
     * Init errors mean the dialog could not be set up: there is no activity, or Builder was told
     * to show nothing. Prepare errors mean no item survived mapping and filtering. The item
     * callbacks receive the tapped item plus the builder's tag and field, either of which may be
     * null.
     */
    public interface OnAccountChooseClickListener {
        void onAccountItemClicked(AccountItem accountClicked, String operationTag, AppCompatEditText field);

        void onCardItemClicked(AccountItem cardClicked, String operationTag, AppCompatEditText field);

        void onAccountChooseInitError(String error);

        void onAccountChoosePrepareError(String error);
    }

    /**
     * Builds an accounts-only dialog from a list the caller has already chosen, so it shows no
     * cards section.
     */
    public static class BuilderIndividual {

        @Nullable
        private final AppCompatActivity activity;
        private final OnAccountChooseClickListener listener;
        private final List<IndividualAccount> source;
        private String operationTag = null;
        private AppCompatEditText field = null;

        private BuilderIndividual() {
            throw new RuntimeException("Stub!");
        }

        /**
         * Both activity and listener may be null; build() checks the activity first, and every
         * listener call is guarded.
         */
        public BuilderIndividual(@Nullable AppCompatActivity activity, @Nullable OnAccountChooseClickListener listener, List<IndividualAccount> source) {
            this.activity = activity;
            this.listener = listener;
            this.source = source;
        }

        public AccountChooseDialog.BuilderIndividual withOperationTag(String operationTag) {
            this.operationTag = operationTag;
            return this;
        }

        public AccountChooseDialog.BuilderIndividual forField(AppCompatEditText field) {
            this.field = field;
            return this;
        }

        public void build() {
            if (activity == null) {
                if (listener != null) {
                    listener.onAccountChooseInitError("Невозможно показать диалог выбора счетов");
                }
                return;
            }
            List<AccountItem> accounts = new ArrayList<>();
            // source must not be null, or the loop throws; an empty source ends in the prepare
            // error below.
            for (IndividualAccount info : source) {
                AccountItem item = new AccountItem();
                item.id = info.getId();
                item.currency = info.getCurrencyId();
                item.number = info.getNumber();
                item.amount = info.getBalanceRaw();
                item.accountName = info.getName();
                accounts.add(item);
            }
            if (accounts.isEmpty()) {
                if (listener != null) {
                    listener.onAccountChoosePrepareError("Нет подходящих счетов");
                }
                return;
            }
            // Fields are set directly on the new instance before show(), because onCreateView
            // reads them when the dialog is displayed.
            AccountChooseDialog dialog = new AccountChooseDialog();
            dialog._listener = listener;
            dialog._operationTag = operationTag;
            dialog._accounts = accounts;
            dialog._field = field;
            dialog.show(activity.getSupportFragmentManager(), TAG);
        }
    }

    /**
     * Defaults show accounts, including pension ones, and no cards; card kinds must be switched on
     * explicitly.
     */
    public static class Builder {

        @Nullable
        private AppCompatActivity activity;
        private OnAccountChooseClickListener listener;

        private String operationTag = null;
        private boolean showAccounts = true;
        private boolean showGlobalCards = false;
        private boolean showCloverCards = false;
        private boolean showCreditCards = false;
        private boolean showOnlySameHolderCards = false;
        private boolean showPensionRF = true;

        /**
         * Applies only to non-credit international cards, checked against the currency of their
         * default account.
         */
        private List<Integer> currenciesGlobalCard;
        /**
         * For these four lists, null or empty means no filtering on that criterion.
         */
        private List<String> accountsExcluded;
        private List<String> accounts;
        private List<Integer> currenciesExcluded;
        private List<Integer> currencies;
        private AppCompatEditText field = null;

        private Builder() {
            throw new RuntimeException("Stub!");
        }

        public Builder(@Nullable AppCompatActivity activity, @Nullable OnAccountChooseClickListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public Builder withOperationTag(String operationTag) {
            this.operationTag = operationTag;
            return this;
        }

        public Builder showAccounts(boolean showAccounts) {
            this.showAccounts = showAccounts;
            return this;
        }

        public Builder withoutAccounts() {
            this.showAccounts = false;
            return this;
        }

        public Builder showGlobalCards(boolean showGlobalCards) {
            this.showGlobalCards = showGlobalCards;
            return this;
        }

        public Builder withGlobalCards() {
            this.showGlobalCards = true;
            return this;
        }

        public Builder showCloverCards(boolean showCloverCards) {
            this.showCloverCards = showCloverCards;
            return this;
        }

        public Builder withCloverCards() {
            return showCloverCards(true);
        }

        public Builder showCreditCards(boolean showCreditCards) {
            this.showCreditCards = showCreditCards;
            return this;
        }

        public Builder withCreditCards() {
            return showCreditCards(true);
        }

        public Builder withoutCreditCards() {
            return showCreditCards(false);
        }


        public Builder showOnlySameHolderCards(boolean showOnlySameHolderCards) {
            this.showOnlySameHolderCards = showOnlySameHolderCards;
            return this;
        }

        public Builder withOnlySameHolderCards() {
            return showOnlySameHolderCards(true);
        }

        public Builder showPensionRF(boolean showPensionRF) {
            this.showPensionRF = showPensionRF;
            return this;
        }

        public Builder withoutPensionRF() {
            this.showPensionRF = false;
            return this;
        }

        /**
         * The single-element list is only read with contains(), so its being immutable does not
         * matter.
         */
        public Builder withCurrency(Integer currency) {
            this.currencies = Collections.singletonList(currency);
            return this;
        }

        public Builder withCurrencies(List<Integer> currencies) {
            this.currencies = currencies;
            return this;
        }

        public Builder withoutCurrencies(List<Integer> currenciesExcluded) {
            this.currenciesExcluded = currenciesExcluded;
            return this;
        }

        public Builder withGlobalCardCurrencies(List<Integer> currenciesGlobalCard) {
            this.currenciesGlobalCard = currenciesGlobalCard;
            return this;
        }

        public Builder withAccounts(List<String> accounts) {
            this.accounts = accounts;
            return this;
        }

        public Builder withoutAccounts(List<String> accountsExcluded) {
            this.accountsExcluded = accountsExcluded;
            return this;
        }

        public Builder forField(AppCompatEditText field) {
            this.field = field;
            return this;
        }

        public String getOperationTag() {
            return operationTag;
        }

        public boolean isShowAccounts() {
            return showAccounts;
        }

        public boolean isShowGlobalCards() {
            return showGlobalCards;
        }

        public boolean isShowCloverCards() {
            return showCloverCards;
        }

        public boolean isShowCreditCards() {
            return showCreditCards;
        }

        public boolean isShowOnlySameHolderCards() {
            return showOnlySameHolderCards;
        }

        public boolean isShowPensionRF() {
            return showPensionRF;
        }

        public void build() {
            if (activity == null) {
                if (listener != null) {
                    listener.onAccountChooseInitError("Невозможно показать диалог выбора счетов или карт");
                }
                return;
            }

            // showCreditCards is not counted here, because it only keeps credit cards among card
            // kinds that are already chosen.
            if (!showAccounts && !showGlobalCards && !showCloverCards) {
                if (listener != null) {
                    listener.onAccountChooseInitError("Не показываются ни карты, ни счета. Пересмотрите настройки билдера!");
                }
                return;
            }

            List<AccountItem> cards = new ArrayList<>();
            List<AccountItem> accounts = new ArrayList<>();

            // Each CollectionUtils.filter removes, in place, the elements its predicate rejects.
            // Exclusions run before inclusions, so with currencies [1, 2] and currenciesExcluded
            // [2] only accounts in currency 1 remain.
            if (showAccounts) {
                List<CurrentAccount> source = AccountHolder.all();
                if (currenciesExcluded != null && !currenciesExcluded.isEmpty()) {
                    CollectionUtils.filter(source, s -> !currenciesExcluded.contains(s.getCurrencyId()));
                }
                if (currencies != null && !currencies.isEmpty()) {
                    CollectionUtils.filter(source, s -> currencies.contains(s.getCurrencyId()));
                }
                if (accountsExcluded != null && !accountsExcluded.isEmpty()) {
                    CollectionUtils.filter(source, s -> !accountsExcluded.contains(s.getNumber()));
                }
                if (this.accounts != null && !this.accounts.isEmpty()) {
                    CollectionUtils.filter(source, s -> this.accounts.contains(s.getNumber()));
                }
                // Always applied: keeps accounts where isCurrentOrPensionRF() is true when pension
                // accounts are allowed, otherwise those where isCurrent() is true.
                CollectionUtils.filter(source, s -> (showPensionRF) ? s.isCurrentOrPensionRF() : s.isCurrent());
                for (CurrentAccount info : source) {
                    AccountItem item = new AccountItem();
                    item.id = info.getId();
                    item.currency = info.getCurrencyId();
                    item.number = info.getNumber();
                    item.amount = info.getBalanceRaw();
                    item.accountName = info.getName();
                    accounts.add(item);
                }
            }
            if (showGlobalCards || showCloverCards) {
                List<CardInfo> cloverCards = CardHolder.all();
                // Only cards whose status equals ACTIVE can appear, whatever the other flags say.
                CollectionUtils.filter(cloverCards, s -> CardStatus.ACTIVE.equals(s.getStatus()));
                if (showOnlySameHolderCards) {
                    CollectionUtils.filter(cloverCards, s -> s.realmGet$sameHolder());
                }
                // With only global cards chosen, cards where isInternational() is false are
                // dropped; with only clover cards, the international ones are dropped; with both,
                // both kinds stay.
                if (!showCloverCards) {
                    CollectionUtils.filter(cloverCards, CardInfo::isInternational);
                }
                if (!showGlobalCards) {
                    CollectionUtils.filter(cloverCards, s -> !s.isInternational());
                }
                if (!showCreditCards) {
                    CollectionUtils.filter(cloverCards, s -> !s.isCredit());
                }
                // Items are added inside the branches below, so a card can pass every filter above
                // and still be left out.
                for (CardInfo info : cloverCards) {
                    AccountItem item = new AccountItem();
                    item.isCard = true;
                    item.id = info.realmGet$id();
                    item.number = info.realmGet$number();
                    item.cardName = info.realmGet$shortName();
                    item.icon = info.getCardBrand();
                    // A credit card is listed only if it has credit info and an available amount
                    // of at least 100: 100.00 is shown, 99.99 is skipped. Its amount and currency
                    // come from the credit info, not from an account.
                    if (CardType.CREDIT.equals(info.getType())) {
                        CreditCardInfo creditInfo = info.realmGet$credit();
                        if (creditInfo != null) {
                            if (creditInfo.getAvailableAmount().compareTo(new BigDecimal("100")) >= 0) {
                                item.amount = creditInfo.realmGet$availableAmount();
                                item.currency = creditInfo.realmGet$currency();
                                cards.add(item);
                            }
                        }
                    } else {
                        // Other cards show their default account's balance and currency; a card
                        // with no default account is left out.
                        CardAccountInfo accountInfo = info.getDefaultAccount();
                        if (accountInfo != null) {

                            // For an international card with a non-empty currenciesGlobalCard
                            // list, a default-account currency outside the list skips the card.
                            // For example, list [1] and currency 2 drops it.
                            if (info.isInternational() && currenciesGlobalCard != null && !currenciesGlobalCard.isEmpty()) {
                                if (!currenciesGlobalCard.contains(accountInfo.realmGet$currency())) {
                                    continue;
                                }
                            }

                            item.amount = accountInfo.realmGet$balance();
                            item.currency = accountInfo.realmGet$currency();
                            cards.add(item);
                        }
                    }
                }
            }
            // The prepare error fires only when both lists are empty; one empty list just hides
            // its section in onCreateView.
            if (accounts.isEmpty() && cards.isEmpty()) {
                if (listener != null) {
                    listener.onAccountChoosePrepareError("Нет подходящих счетов или карт");
                }
                return;
            }
            // As in BuilderIndividual, the dialog gets its data through fields before show().
            AccountChooseDialog dialog = new AccountChooseDialog();
            dialog._listener = listener;
            dialog._operationTag = operationTag;
            dialog._cards = cards;
            dialog._accounts = accounts;
            dialog._field = field;
            dialog.show(activity.getSupportFragmentManager(), TAG);
        }
    }
}
