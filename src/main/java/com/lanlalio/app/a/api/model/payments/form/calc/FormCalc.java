/*
 * Holds the server's calculation of a payment: value and commission lists of per-currency amounts,
 * plus follow-up fields. Each helper scans one or both lists, either collecting distinct currency
 * ids or adding up or picking amounts for one currency id. Each helper dereferences the list it
 * reads, so it fails if that list is null.
 */
package com.lanlalio.app.a.api.model.payments.form.calc;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.payments.form.out.Input;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FormCalc {
    public Long id;
    public String message;
    public List<CalcAccount> value;
    public List<CalcAccount> commission;
    public List<Input> fields;
    @SerializedName("commission_account")
    public Boolean commissionAccount;

    /**
     * Duplicates collapse in the HashSet, so each currency id appears once and the order of the
     * result is not defined.
     */
    public ArrayList<Integer> getAllowedPayCurrencies() {
        final Set<Integer> result = new HashSet<>();
        for (final CalcAccount v : value) {
            result.add(v.currencyId);
        }
        return new ArrayList<>(result);
    }

    public ArrayList<Integer> getAllowedCommissionCurrencies() {
        final Set<Integer> result = new HashSet<>();
        for (final CalcAccount v : commission) {
            result.add(v.currencyId);
        }
        return new ArrayList<>(result);
    }

    /**
     * Sums every value and commission entry in the given currency; e.g. value 100 and commission
     * 2.50 in currency 1 give 102.50, and a currency that is absent gives ZERO. An entry with a
     * null currencyId throws NullPointerException from equals.
     */
    public BigDecimal getTotalAmount(final Integer currencyId) throws NullPointerException {
        BigDecimal result = BigDecimal.ZERO;
        for (final CalcAccount v : value) {
            if (v.currencyId.equals(currencyId)) {
                result = result.add(v.amount);
            }
        }
        for (final CalcAccount v : commission) {
            if (v.currencyId.equals(currencyId)) {
                result = result.add(v.amount);
            }
        }
        return result;
    }

    /**
     * Total of getTotalAmount for currency id 1.
     */
    public BigDecimal getRupTotalAmount() {
        return getTotalAmount(1);
    }

    /**
     * Returns only the first matching commission amount, not a sum, and ZERO when none matches.
     */
    public BigDecimal getCommission(final Integer currencyId) {
        for (final CalcAccount c : commission) {
            if (c.currencyId.equals(currencyId)) {
                return c.amount;
            }
        }
        return BigDecimal.ZERO;
    }

    /**
     * Same first-match rule as getCommission, applied to value.
     */
    public BigDecimal getAmount(final Integer currencyId) {
        for (final CalcAccount c : value) {
            if (c.currencyId.equals(currencyId)) {
                return c.amount;
            }
        }
        return BigDecimal.ZERO;
    }
}
