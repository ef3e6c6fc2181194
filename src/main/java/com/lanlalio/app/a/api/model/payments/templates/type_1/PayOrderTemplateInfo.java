/*
 * Holds a payment-order template as plain public fields: amount, account, bank and address details
 * for payer and beneficiary, purpose text, a type code and an XML string. It never reports itself
 * empty, so a wrapping Template counts as empty only when this payload is null.
 */
package com.lanlalio.app.a.api.model.payments.templates.type_1;

import com.lanlalio.app.a.api.model.payments.templates.TemplateInfo;

import java.math.BigDecimal;

public class PayOrderTemplateInfo implements TemplateInfo {
    public BigDecimal amount;
    public String bankReceiverKub;
    public String benefAccNum;
    public String benefAccount;
    public String benefAddress;
    public String benefBankBik;
    public String benefCity;
    public String benefCountry;
    public String benefSwift;
    public String beneficiarCorrAcc;
    public String commissionAcc;
    public String corrAccount;
    public String corrSwift;
    public String fiscCode;
    public String inn;
    public String kpp;
    public String payerAcc;
    public Integer payerKub;
    public String purpose;
    public String purposeType;
    public String receiver;
    public String receiverAcc;
    public String XML;
    public Integer type;

    @Override
    public boolean isEmpty() {
        return false;
    }
}
