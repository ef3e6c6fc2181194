/*
 * Enumerates the input kinds a form field can declare; CalcField carries one as its type.
 */
package com.lanlalio.app.a.api.model.payments.form.provider;

public enum InputType {
    string,
    number,
    amount,
    list,
    counters,
    select,
    formula,
    link,
    currency,
    date,
    month,
    tree
}
