/*
 * The three value kinds a Value entry can declare.
 */
package com.lanlalio.app.a.api.model.payments.form.provider.data;

public enum  ValueType {
    string, number, amount
}
