/*
 * String constants for which transactions an individual account permits; IndividualAccount reads
 * NONE whenever its field is missing or null.
 */
package com.lanlalio.app.a.api.model.accounts.response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AllowedIndividualTransactions {
    String NONE = "NONE";
    String CREDIT = "CREDIT";
    String DEBIT = "DEBIT";
    String ALL = "ALL";
}
