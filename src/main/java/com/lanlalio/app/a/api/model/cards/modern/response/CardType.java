/*
 * Distinguishes debit from credit cards; the constants carry no extra data.
 */
package com.lanlalio.app.a.api.model.cards.modern.response;

public enum CardType {
    DEBIT,
    CREDIT;
}
