package com.lanlalio.app.a.util.parser.card;

/**
 * Payment system of a card number, told by its first digits. NPS is the national payment system
 * (numbers starting with 9).
 */
public enum CardType {
    NPS,
    VISA,
    MASTERCARD,
    MIR,
    UNKNOWN;

    static CardType of(String number) {
        if (number.startsWith("9")) return NPS;
        if (number.startsWith("4")) return VISA;

        int prefix = Integer.parseInt(number.substring(0, 4));
        if (prefix >= 2200 && prefix <= 2204) return MIR;
        if ((prefix >= 5100 && prefix <= 5599) || (prefix >= 2221 && prefix <= 2720)) return MASTERCARD;

        return UNKNOWN;
    }
}
