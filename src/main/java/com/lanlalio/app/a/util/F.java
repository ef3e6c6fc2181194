/*
 * Formats numbers, dates and counts for display. Amounts get a space grouping separator and a dot
 * decimal point, rounded half-up, and signed amounts get a currency abbreviation. Dates go through
 * shared SimpleDateFormat patterns. The class also builds a template icon URL and picks Russian
 * noun endings by count. Number overloads all lead to the four-argument format, which uses two
 * decimals when fractions is null.
 */
package com.lanlalio.app.a.util;

import com.lanlalio.app.a.api.ServerUrl;
import com.lanlalio.app.a.api.model.AppConstants;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class F {
    public static Locale LOCALE_RUSSIAN = new Locale("ru", "RU");

    /**
     * These patterns use the device's default locale, so the month names in paymentForUser follow
     * it.
     */
    public static DateFormat df = new SimpleDateFormat("dd.MM.yyyy");
    public static DateFormat payment = new SimpleDateFormat("yyyy-MM-dd");
    public static DateFormat paymentForUser = new SimpleDateFormat("dd MMMMM yyyy");
    public static DateFormat dfTime = new SimpleDateFormat("dd.MM.yyyy HH:mm");

    public static String format(BigDecimal number) {
        return format(number, " ");
    }

    public static String format(BigDecimal number, Integer fractions) {
        return format(number, " ", fractions);
    }

    public static String format(String operationType, BigDecimal amount, Integer currency) {
        AppConstants.Currency code = AppConstants.Currency.find(currency);
        // The plus sign is added only when operationType is exactly "+". An unknown currency
        // leaves an empty abbreviation after the space.
        return String.format("%s%s %s", !"+".equals(operationType) ? "" : "+", F.format(amount, " "), code != null ? code.abbr() : "");
    }

    public static String format(BigDecimal number, String groupingSeparator) {
        return format(number, groupingSeparator, null);
    }

    public static String format(BigDecimal number, String groupingSeparator, Integer fractions) {
        // With "," and 2 fractions the pattern is "###,##0.00". The comma groups by threes, and
        // the symbols replace it with the given character, so 1234567.891 gives "1 234 567.89". An
        // empty separator yields "#####0", with no grouping. A fraction of 0 drops the decimal
        // point.
        int fraction = fractions == null ? 2 : fractions;

        DecimalFormatSymbols s = new DecimalFormatSymbols();
        s.setDecimalSeparator('.');

        if (!groupingSeparator.isEmpty()) {
            s.setGroupingSeparator(groupingSeparator.charAt(0));
        }

        StringBuilder pattern = new StringBuilder("###%s##0");
        if (fraction > 0) {
            pattern.append(".");
            for (int i = 0; i < fraction; i++) {
                pattern.append("0");
            }
        }

        String grouping = String.format(pattern.toString(), groupingSeparator.isEmpty() ? "" : ",");
        DecimalFormat formatter = new DecimalFormat(grouping, s);
        return formatter.format(number.setScale(fraction, BigDecimal.ROUND_HALF_UP));
    }


    public static String format(Date date) {
        return format(date, false);
    }

    public static String format(Date value, boolean includeTime) {
        return (includeTime ? dfTime : df).format(value);
    }

    public static Date parseDate(String date) throws ParseException {
        return df.parse(date);
    }

    public static String format(Date date, DateFormat format) {
        return format.format(date);
    }

    public static String format(Date value, String locale) {
        DateFormat df = DateFormat.getDateInstance(DateFormat.LONG, new Locale(locale));
        return df.format(value);
    }

    public static String templateIconUrl(String density, int templateType) {
        // The template type and the density are appended with no separator between them.
        return String.format("%simg/templates/mobile/im-template-%s%s.png", ServerUrl.of("https://online.bank.example/"), templateType, density);
    }

    /**
     * Picks one of three endings by Russian plural rules: values[0] for 1, 21 and 101, values[1]
     * for 2-4 and 22-24, and values[2] for 0, 5-20 and 111-114. Negative counts always get
     * values[2], because Java's remainder stays negative.
     */
    public static String plural(int value, CharSequence[] values) {
        if (values.length != 3) {
            throw new IllegalArgumentException("The endings array must have three elements: " + values.length);
        }

        CharSequence ending = "";
        int rest = value % 100;
        if (rest >= 11 && rest <= 19) {
            ending = values[2];
        } else {
            switch (rest % 10) {
                case 1:
                    ending = values[0];
                    break;
                case 2:
                case 3:
                case 4:
                    ending = values[1];
                    break;
                default:
                    ending = values[2];
            }
        }
        return String.format(LOCALE_RUSSIAN, "%d %s", value, ending);
    }
}
