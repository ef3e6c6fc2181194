/*
 * Common view of an account as an id, a currency id, a number and a balance. The default methods
 * resolve the currency id through AppConstants.Currency.find and return its abbreviation, or null
 * when no currency matches the id.
 */
package com.lanlalio.app.a.api.model.accounts.response;

import com.lanlalio.app.a.api.model.AppConstants;

import java.math.BigDecimal;

public interface AccountRepresentable {
    Long getId();

    Integer getCurrencyId();

    String getNumber();

    BigDecimal getBalance();

    default AppConstants.Currency getCurrency() {
        return AppConstants.Currency.find(getCurrencyId());
    }

    default String getCurrencyAbbr() {
        AppConstants.Currency currency = getCurrency();
        return currency != null ? currency.abbr() : null;
    }
}
