package com.lanlalio.app.a.util.parser.card;

import androidx.annotation.Nullable;

import com.lanlalio.app.a.util.parser.card.check.LuhnCheckDigit;

import java.util.Arrays;
import java.util.List;

/**
 * Reads a 16-digit card number, whole ("9105000000011234", checked with the Luhn digit) or masked
 * as the server shows it ("9105 **** **** 1234": six known digits at most, the last four known,
 * asterisks between, no check).
 */
public final class CardNumberParser {

    /**
     * First digits of this bank's card ranges: the national system's cards and the international
     * ones.
     */
    private static final List<String> LANLALIO_BINS = Arrays.asList(
            "9105",
            "411111",
            "545454"
    );

    private static final String PATTERN_CARD = "^\\d{16}$";
    private static final String PATTERN_CARD_MASKED = "^\\d{4}[\\d*]{2}\\*{6}\\d{4}$";

    private CardNumberParser() {
    }

    /**
     * Null when value is not a card number. Spaces are ignored.
     */
    @Nullable
    public static CardNumberInfo parseCard(@Nullable String value) {
        if (value == null) return null;

        String number = value.replaceAll("\\s", "");

        if (number.matches(PATTERN_CARD)) {
            if (!LuhnCheckDigit.LUHN_CHECK_DIGIT.isValid(number)) return null;
        } else if (!number.matches(PATTERN_CARD_MASKED)) {
            return null;
        }

        return new CardNumberInfo(number, CardType.of(number), isLanlalio(number));
    }

    private static boolean isLanlalio(String number) {
        for (String bin : LANLALIO_BINS) {
            if (number.startsWith(bin)) return true;
        }
        return false;
    }
}
