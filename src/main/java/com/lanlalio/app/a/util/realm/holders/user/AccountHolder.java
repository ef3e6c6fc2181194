/*
 * Answers questions about the active user's accounts. Every list comes from the accounts of a
 * detached user copy from UserHolder.getActive, so filtering it in place never touches stored
 * data. Lookups by id or number search the whole CurrentAccount table but keep a hit only when
 * isOwnAccount finds its number exactly once among the active user's accounts.
 */
package com.lanlalio.app.a.util.realm.holders.user;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.util.realm.models.user.User;

import io.realm.Realm;
import io.realm.RealmAny;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class AccountHolder {

    public static CurrentAccount account(@NonNull String accountId) {
        return account(RealmAny.valueOf(accountId), AccountSearchCriteria.ACCOUNT_CRITERIA_NUMBER);
    }

    public static CurrentAccount account(@NonNull Long accountId) {
        return account(RealmAny.valueOf(accountId), AccountSearchCriteria.ACCOUNT_CRITERIA_ID);
    }

    /**
     * Returns a detached copy that outlives the closed Realm; null when no row matches criteria or
     * the active user does not hold the found number exactly once.
     */
    public static CurrentAccount account(@NonNull RealmAny accountId,
                                         @AccountSearchCriteria String criteria) {
        try (Realm realm = Realm.getDefaultInstance()) {
            CurrentAccount detachedObj = null;
            CurrentAccount account = realm.where(CurrentAccount.class)
                    .equalTo(criteria, accountId)
                    .findFirst();

            if (account == null || !isOwnAccount(account.getNumber())) {
                return null;
            }

            detachedObj = realm.copyFromRealm(account);

            return detachedObj;
        }

    }

    /**
     * With no active user this is a new empty list, not null.
     */
    public static List<CurrentAccount> all() {
        User user = UserHolder.getActive();
        if (user == null) {
            return new ArrayList<>();
        }

        return user.getAccounts();
    }

    /**
     * CollectionUtils.filter keeps only accounts whose currency id is not in currenciesFilter.
     * Example: accounts in currencies 1 and 2 with filter [1] leave one, so true; filter [1, 2]
     * leaves none, so false.
     */
    public static boolean hasMoreAccountsExceptCurrencies(List<Integer> currenciesFilter) {
        List<CurrentAccount> data = all();
        CollectionUtils.filter(data, input -> {
            Integer currId = null;
            currId = input.getCurrencyId();

            return !currenciesFilter.contains(currId);
        });

        return !data.isEmpty();
    }

    /**
     * Picks the first current RUP account, in list order, whose balance is at least amount.
     * Example: balances 50 then 200 with amount 100 pick the second. A null amount, or no account
     * covering it, falls back to getFirstRupAccount, which may return null.
     */
    public static CurrentAccount getBestRupAccount(@Nullable BigDecimal amount) {
        if (amount == null) {
            return getFirstRupAccount();
        }

        List<CurrentAccount> items = AccountHolder.all();
        for (CurrentAccount card : items) {
            if (card.isCurrent() && card.getCurrency().equals(AppConstants.Currency.RUP) &&
                    card.getBalance().compareTo(amount) >= 0) {

                return card;
            }
        }

        return AccountHolder.getFirstRupAccount();
    }

    public static CurrentAccount getFirstRupAccount() {
        List<CurrentAccount> items = AccountHolder.all();
        for (CurrentAccount card : items) {
            if (card.isCurrent() && card.getCurrency().equals(AppConstants.Currency.RUP)) {
                return card;
            }
        }

        return null;
    }

    /**
     * Same search by currency id; a null currId matches nothing in the loop, and the fallback then
     * returns null.
     */
    public static CurrentAccount getBestAccount(@Nullable Integer currId, @Nullable BigDecimal amount) {
        if (amount == null) {
            return getFirstAccount(currId);
        }

        List<CurrentAccount> items = AccountHolder.all();
        for (CurrentAccount card : items) {
            if (card.isCurrent() && card.getCurrencyId().equals(currId) &&
                    card.getBalance().compareTo(amount) >= 0) {

                return card;
            }
        }

        return getFirstAccount(currId);
    }

    public static CurrentAccount getFirstAccount(@Nullable Integer currId) {
        if (currId == null) {
            return null;
        }

        List<CurrentAccount> items = AccountHolder.all();
        for (CurrentAccount card : items) {
            if (card.isCurrent() && card.getCurrencyId().equals(currId)) {
                return card;
            }
        }

        return null;
    }

    /**
     * One entry per account, duplicates kept: two accounts in one currency add its id twice.
     */
    public static List<Integer> getAccountCurrencies() {
        List<Integer> currs = new ArrayList<>();
        List<CurrentAccount> items = AccountHolder.all();
        for (CurrentAccount card : items) {
            currs.add(card.getCurrencyId());
        }

        return currs;
    }

    /**
     * True only when exactly one account of the active user has this number; an empty number, no
     * active user or a duplicated number gives false.
     */
    public static boolean isOwnAccount(@NonNull String accountNumber) {
        if (TextUtils.isEmpty(accountNumber)) {
            return false;
        }

        List<CurrentAccount> data = all();
        CollectionUtils.filter(data, input -> accountNumber.equals(input.getNumber()));

        return data.size() == 1;
    }

    /**
     * Limits the criteria of account to these CurrentAccount field names, which go straight into
     * equalTo; SOURCE retention makes this a lint-only check.
     */
    @StringDef({
            AccountSearchCriteria.ACCOUNT_CRITERIA_NUMBER,
            AccountSearchCriteria.ACCOUNT_CRITERIA_ID
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface AccountSearchCriteria {

        String ACCOUNT_CRITERIA_NUMBER = "number";

        String ACCOUNT_CRITERIA_ID = "id";
    }
}
