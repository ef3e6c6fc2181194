/*
 * Outcome of a payment execution, read into PaymentResponse.status.
 */
package com.lanlalio.app.a.api.model.payments.form.make;

public enum PaymentMakeResponseStatus {
    OK, ERROR
}
