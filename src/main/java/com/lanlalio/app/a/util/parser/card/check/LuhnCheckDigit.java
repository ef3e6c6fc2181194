package com.lanlalio.app.a.util.parser.card.check;

/**
 * Luhn (mod 10) check digit of card numbers. The last digit of a valid number makes the sum come
 * out at a multiple of ten, where every second digit from the right is doubled and a doubled value
 * above 9 counts as its two digits added (9 less). Example: "7992739871" gets the check digit "3".
 */
public final class LuhnCheckDigit implements CheckDigit {

    public static final CheckDigit LUHN_CHECK_DIGIT = new LuhnCheckDigit();

    private LuhnCheckDigit() {
    }

    @Override
    public boolean isValid(String code) {
        if (code == null || code.length() < 2) return false;

        try {
            return sum(code, false) % 10 == 0;
        } catch (CheckDigitException e) {
            return false;
        }
    }

    /**
     * The digit to append to code to make it valid.
     */
    @Override
    public String calculate(String code) throws CheckDigitException {
        if (code == null || code.isEmpty()) throw new CheckDigitException("Код не задан");

        return String.valueOf((10 - sum(code, true) % 10) % 10);
    }

    /**
     * withoutCheckDigit: the code has no check digit yet, so its last digit is doubled.
     */
    private static int sum(String code, boolean withoutCheckDigit) throws CheckDigitException {
        int total = 0;
        boolean doubled = withoutCheckDigit;

        for (int i = code.length() - 1; i >= 0; i--) {
            char c = code.charAt(i);
            if (c < '0' || c > '9') throw new CheckDigitException("Недопустимый символ в позиции " + (i + 1));

            int digit = c - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            total += digit;
            doubled = !doubled;
        }

        return total;
    }
}
