/*
 * Turns amount strings into BigDecimal values rounded to two places and builds display strings,
 * with a currency abbreviation appended when a currency is known. Every overload ends in the
 * BigDecimal and Integer form. That form passes the amount and the fraction count (2 unless given)
 * to F.format, then takes the abbreviation from Currency.getInstance.
 */
package com.lanlalio.app.a.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AmountUtils {

    /* constructor */

    AmountUtils() { throw new RuntimeException("Stub!"); }

    /* public */

    public static BigDecimal getAmount(@Nullable String value) {
        // Spaces are stripped first, so "1 234.565" becomes "1234.565" and rounds half-up to
        // 1234.57. Null, empty or all-space input gives BigDecimal.ZERO with scale 0. Other
        // non-numeric text throws NumberFormatException from the BigDecimal constructor.
        value = (value == null ? "" : value).replace(" ", "");
        return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value).setScale(2, RoundingMode.HALF_UP);
    }

    public static String getDisplayAmount(String value, @Nullable String currencyId) {
        return getDisplayAmount(getAmount(value), currencyId);
    }

    public static String getDisplayAmount(String value, @Nullable Integer currencyCode) {
        return getDisplayAmount(getAmount(value), currencyCode, 2);
    }

    public static String getDisplayAmount(String value, @Nullable String currencyId, int fraction) {
        return getDisplayAmount(getAmount(value), currencyId, fraction);
    }

    public static String getDisplayAmount(String value, @Nullable Integer currencyCode, int fraction) {
        return getDisplayAmount(getAmount(value), currencyCode, fraction);
    }

    public static String getDisplayAmount(BigDecimal amount, @Nullable String currencyId) { return getDisplayAmount(amount, currencyId, 2); }

    public static String getDisplayAmount(BigDecimal amount, @Nullable String currencyId, int fraction) {
        Integer currencyCode = null;
        // A non-numeric currency id is swallowed and leaves the code null, so the amount is shown
        // without any suffix.
        if (!TextUtils.isEmpty(currencyId)) {
            try {
                currencyCode = Integer.parseInt(currencyId);
                // code 0 is shown as code 1
                if (ObjectsUtils.equals(currencyCode, 0))
                    currencyCode = 1;
            } catch (NumberFormatException ignored) {

            }
        }

        return getDisplayAmount(amount, currencyCode, fraction);
    }

    public static String getDisplayAmount(BigDecimal amount, @Nullable Integer currencyCode) { return getDisplayAmount(amount, currencyCode, 2); }

    public static String getDisplayAmount(BigDecimal amount, @Nullable Integer currencyCode, int fraction) {
        // A null amount is displayed as zero.
        String value = F.format(amount == null ? BigDecimal.ZERO : amount, fraction);

        if (currencyCode != null) {
            // getInstance never returns null, because an unknown code yields a placeholder. So a
            // non-null code always adds a suffix.
            String abbr = Currency.getInstance(currencyCode).abbr;
            value = String.format("%s %s", value, abbr);
        }

        return value;
    }

}
