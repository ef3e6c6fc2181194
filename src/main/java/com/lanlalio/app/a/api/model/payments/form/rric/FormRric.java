/*
 * Holds an account number, owner, address and linked payments, and turns one payment into a
 * request form or a stored RRICValue. Both lookups walk payments in order and act only on the
 * first match. Form building is delegated to RricPayment.makeRequestForm with the shared rricNls.
 */
package com.lanlalio.app.a.api.model.payments.form.rric;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.api.model.payments.form.calc.FormCalc;
import com.lanlalio.app.a.api.model.payments.form.request.RequestForm;
import com.lanlalio.app.a.util.realm.holders.payment.RRICHolder;
import com.lanlalio.app.a.util.realm.models.payments.RRICValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class FormRric {
    @SerializedName("rric_nls")
    public String rricNls;
    public String owner;
    public String address;
    public List<RricPayment> payments;

    public FormRric() {
        payments = new ArrayList<>();
    }

    /**
     * Returns null when no payment matches paymentId. Each payment's paymentId must be non-null,
     * because equals is called on it.
     */
    public RequestForm getRequestForm(Long paymentId, Long templateID) {
        RequestForm form = null;
        for (RricPayment payment : payments) {
            if (payment.paymentId.equals(paymentId)) {
                form = payment.makeRequestForm(rricNls, templateID);
                break;
            }
        }
        return form;
    }

    /**
     * Both the payment id and the contract must match. Objects.equals lets a null contract match a
     * payment with no contract number. Returns false when no payment matches. On a match it fills
     * a RRICValue from the calculation and passes it to RRICHolder.toRRIC. The amount and
     * commission strings come from the calculation's RUP figures.
     */
    public boolean setCalculateFor(Long paymentId, String contract, FormCalc calculate, HashMap<String, Integer> counters, Long templateID) {
        boolean result = false;
        for (RricPayment payment : payments) {
            if (payment.paymentId.equals(paymentId) && Objects.equals(payment.contractNumber, contract)) {
                RRICValue rric = payment.getRricValue();
                rric.realmSet$idCalculation(calculate.id);
                rric.realmSet$numberContract(payment.contractNumber);
                rric.realmSet$idTemplate(templateID);
                rric.realmSet$amount(calculate.getRupTotalAmount().toString());
                rric.realmSet$commission(calculate.getCommission(AppConstants.Currency.RUP.id()).toString());
                rric.setCounters(counters);
                RRICHolder.toRRIC(rric);
                result = true;
                break;
            }
        }
        return result;
    }
}
