/*
 * Builds the request body for confirming an online credit from a form map, an amount and a target
 * account, and toString prints all five fields. Gson writes accountTo under the key "account_to".
 */
package com.lanlalio.app.a.api.model.contracts.credits.online.request;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.util.AppUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

public class ConfirmCreditRequest implements Serializable {

    Long contract;

    Long scheme;

    Integer period;

    BigDecimal amount;

    @SerializedName("account_to")
    String accountTo;

    /**
     * When form is null, contract, scheme and period stay null; otherwise contract and scheme must
     * already be Long in the map, because any other boxed type makes the cast throw
     * ClassCastException, while period goes through AppUtils.toInt.
     */
    public ConfirmCreditRequest(HashMap<String, Object> form, BigDecimal amount, String accountTo) {
        if (form != null) {
            this.contract = (Long) form.get("contract");
            this.scheme = (Long) form.get("scheme");
            this.period = AppUtils.toInt(form.get("period"));
        }
        this.amount = amount;
        this.accountTo = accountTo;
    }

    @Override
    public String toString() {
        return "ConfirmCreditRequest{" +
                "contract=" + contract +
                ", scheme=" + scheme +
                ", period=" + period +
                ", amount=" + amount +
                ", accountTo=" + accountTo +
                '}';
    }
}
