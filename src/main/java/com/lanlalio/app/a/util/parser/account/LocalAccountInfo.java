package com.lanlalio.app.a.util.parser.account;

import com.lanlalio.app.a.api.model.AppConstants;

/**
 * An account number of a bank of the republic, read by LocalAccountParser: balance account (4
 * digits), bank code KUB (2), currency code (3), personal account (7).
 */
public class LocalAccountInfo {

    private final String number;
    private final String kub;
    private final AppConstants.Currency currency;
    private final boolean local;

    LocalAccountInfo(String number, String kub, AppConstants.Currency currency, boolean local) {
        this.number = number;
        this.kub = kub;
        this.currency = currency;
        this.local = local;
    }

    /**
     * The 16 digits without spaces.
     */
    public String getNumber() {
        return number;
    }

    /**
     * Code of the bank (or its branch) holding the account, e.g. "29" for "2226 29 000 0000103".
     */
    public String getKUB() {
        return kub;
    }

    public AppConstants.Currency getCurrency() {
        return currency;
    }

    /**
     * The account is held by this bank (its KUB is one of the bank's codes).
     */
    public boolean local() {
        return local;
    }
}
