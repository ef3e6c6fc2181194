/*
 * Signed request body for sending a multi transfer. The constructor only hands the Sign to
 * SignedMessage, so callers must set the amount, card ids, expiry, currency and note through the
 * public fields before the body is serialized.
 */
package com.lanlalio.app.a.api.model.multitransfer.request;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.confirmation.response.SignedMessage;

import java.math.BigDecimal;

public class SendMultiTransferRequest extends SignedMessage {

    public BigDecimal amount;

    @SerializedName("from_card_id")
    public Long fromCardId;

    @SerializedName("to_card_expire")
    public String toCardExpire;

    @SerializedName("to_card_id")
    public Long toCardId;

    /**
     * The JSON key is "currency", not "currency_id".
     */
    @SerializedName("currency")
    public Integer currencyId;

    public String note;

    public SendMultiTransferRequest(Sign sign) {
        super(sign);
    }

}
