/*
 * Account of an individual, filled from JSON by Gson and not persisted. The balance string is
 * parsed through AmountUtils on each read. A null number reads as "", and a missing or null
 * allowed-transactions value reads as NONE.
 */
package com.lanlalio.app.a.api.model.accounts.response;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.AmountRepresentable;
import com.lanlalio.app.a.util.AccountUtils;
import com.lanlalio.app.a.util.AmountUtils;
import com.lanlalio.app.a.util.F;

import java.math.BigDecimal;

public class IndividualAccount implements AmountRepresentable, AccountRepresentable {

    private Long id;
    @SerializedName("currency_id")
    private Integer currencyId;

    private String number;
    private String name;
    private String balance;

    @SerializedName("allowed_transactions")
    private String allowedTransactions = AllowedIndividualTransactions.NONE;

    @SerializedName("is_k2")
    private boolean isK2;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Integer getCurrencyId() {
        return currencyId;
    }

    @Override
    public String getNumber() {
        return number == null ? "" : number;
    }

    public String getNumberFormatted() {
        return AccountUtils.getNumberFormatted(getNumber());
    }

    public String getName() {
        return name;
    }

    public String getBalanceRaw() {
        return balance;
    }

    @Override
    public BigDecimal getBalance() {
        return AmountUtils.getAmount(balance);
    }

    @Override
    public String getDisplayAmount() {
        return AmountUtils.getDisplayAmount(getBalance(), currencyId);
    }

    public String getText() {
        // Uses the raw number field, not getNumber, so it prints "null" rather than "" when the
        // number is missing.
        return String.format("%s (%s %s)", number, F.format(getBalance()), getCurrency().abbr());
    }

    public boolean isK2() {
        return isK2;
    }

    public String getAllowedTransactions() {
        return allowedTransactions == null ? AllowedIndividualTransactions.NONE : allowedTransactions;
    }

    @Override
    public String toString() {
        // Prints the raw fields as stored, nulls included, without the getter fallbacks.
        return "IndividualAccount{" +
                "id=" + id +
                ", number='" + number + '\'' +
                ", name='" + name + '\'' +
                ", balance='" + balance + '\'' +
                ", currencyId=" + currencyId +
                ", isK2=" + isK2 +
                ", allowedTransactions='" + allowedTransactions + '\'' +
                '}';
    }
}
