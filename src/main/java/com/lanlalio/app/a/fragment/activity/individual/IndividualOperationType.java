/*
 * Limits String values annotated with it to PAYMENT_ORDER or WITHDRAW at lint time; SOURCE
 * retention keeps it out of compiled classes.
 */
package com.lanlalio.app.a.fragment.activity.individual;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specifies the type of operation for the individual account.
 */
@StringDef({
        IndividualOperationType.PAYMENT_ORDER,
        IndividualOperationType.WITHDRAW
})
@Retention(RetentionPolicy.SOURCE)
public @interface IndividualOperationType
{
    String PAYMENT_ORDER = "PAYMENT_ORDER";
    String WITHDRAW = "WITHDRAW";
}
