/*
 * Request body that executes one or more calculations, charging accountId for the amount and
 * commissionAccountId for the commission. The Sign is passed straight to the SignedMessage
 * constructor.
 */
package com.lanlalio.app.a.api.model.payments.form.make;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.confirmation.response.SignedMessage;

import java.util.List;

public class PaymentMake extends SignedMessage {
    @SerializedName("calculation_ids")
    public List<Long> calculationIds;
    @SerializedName("account_id")
    public Long accountId;
    @SerializedName("commission_account_id")
    public Long commissionAccountId;

    public PaymentMake(final Sign sign,
                       final List<Long> calculationIds,
                       final Long accountId,
                       final Long commissionAccountId) {
        // Java requires the super call to come first. The list is stored by reference, so later
        // changes the caller makes to it show in this request.
        super(sign);
        this.calculationIds = calculationIds;
        this.accountId = accountId;
        this.commissionAccountId = commissionAccountId;
    }
}
