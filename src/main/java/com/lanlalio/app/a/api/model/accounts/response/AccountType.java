/*
 * String constants for the "type" value held by CurrentAccount; UNKNOWN is the default its
 * constructor sets, and the other values drive its current and pension checks.
 */
package com.lanlalio.app.a.api.model.accounts.response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AccountType {
    String CURRENT = "CURRENT";
    String PENSION = "PENSION";
    String PENSION_RF = "PENSION_RF";
    String SPECIAL = "SPECIAL";
    String UNKNOWN = "UNKNOWN";
}
