/*
 * Gson request body for a mobile payment. The constructor sets every field once, and the currency,
 * account and card ids are serialized under snake_case keys such as currency_id.
 */
package com.lanlalio.app.a.api.model.mobilepay.request;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class MobilePay {

    String qr;

    BigDecimal amount;

    @SerializedName("currency_id")
    Integer currencyId;

    @SerializedName("account_id")
    Long accountId;

    @SerializedName("card_id")
    Long cardId;

    public MobilePay(String qr, BigDecimal amount, Integer currencyId, Long accountId, Long cardId) {
        this.qr = qr;
        this.amount = amount;
        this.currencyId = currencyId;
        this.accountId = accountId;
        this.cardId = cardId;
    }
}
