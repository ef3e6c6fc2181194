package com.lanlalio.app.a.util.parser.card;

/**
 * A card number read by CardNumberParser.
 */
public class CardNumberInfo {

    private final String number;
    private final CardType type;
    private final boolean lanlalio;

    CardNumberInfo(String number, CardType type, boolean lanlalio) {
        this.number = number;
        this.type = type;
        this.lanlalio = lanlalio;
    }

    /**
     * The 16 characters without spaces; a masked number keeps its asterisks.
     */
    public String getNumber() {
        return number;
    }

    public CardType getType() {
        return type;
    }

    /**
     * Issued by this bank (its card ranges start with one of CardNumberParser's BINs).
     */
    public boolean isLanlalio() {
        return lanlalio;
    }

    public boolean isMasked() {
        return number.indexOf('*') >= 0;
    }
}
