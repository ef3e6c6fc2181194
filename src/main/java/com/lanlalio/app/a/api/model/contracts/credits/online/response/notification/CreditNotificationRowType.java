/*
 * Row kinds: string, number and html print the value as it is, while amount is formatted as a
 * decimal.
 */
package com.lanlalio.app.a.api.model.contracts.credits.online.response.notification;

public enum CreditNotificationRowType {
    string,
    html,
    number,
    amount
}
