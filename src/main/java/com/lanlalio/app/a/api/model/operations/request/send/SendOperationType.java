/*
 * Source-retention annotation that holds the string codes for the own-account and payment-order
 * transfer kinds; the compiler discards it, so it is absent at runtime.
 */
package com.lanlalio.app.a.api.model.operations.request.send;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SendOperationType {

	String INDIVIDUAL_OWN = "individualown";
	String INDIVIDUAL_PAYMENT_ORDER = "individualpayorder";
}
