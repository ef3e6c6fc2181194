/*
 * Server reply to a payment execution: the resulting operation and calculation ids, whether the
 * operation can be undone, and a status with its message.
 */
package com.lanlalio.app.a.api.model.payments.form.make;

import com.google.gson.annotations.SerializedName;

public class PaymentResponse {
    @SerializedName("operation_id")
    public Long operationId;
    @SerializedName("calculation_id")
    public Long calculationId;
    @SerializedName("can_be_undone")
    public Boolean canBeUndone;
    public String message;
    public PaymentMakeResponseStatus status;
}
