/*
 * Holds two regular expressions for 16-digit account numbers and formats a 16-character number
 * into space-separated groups for display.
 */
package com.lanlalio.app.a.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class AccountUtils {

    /**
     * The pattern checks the layout 1 + 3 + 2 + 3 + 7 = 16 digits: first digit 1 or 2, three free
     * digits, a two-digit code from the list, a three-digit code from the list, then seven digits.
     * It has no end anchor.
     */
    public static String PATTERN_ACCOUNT = "^([12])\\d{3}" +
            "(00|01|02|03|04|05|06|07|09|11|14|16|18|" +
            "21|24|29|31|32|35|36|37|38|39|40|41|42|" +
            "43|45|52|56|57|58|59|60|61|64|67|68|69|75|78|79|80)" +
            "(000|810|840|978|498|980|643)" +
            "\\d{7}";


    /**
     * Same layout, but the first four digits must be 221 or 222 followed by any digit, and the end
     * is anchored.
     */
    public static String PATTERN_INDIVIDUAL_ACCOUNT = "^22[12]\\d" +
            "(00|01|02|03|04|05|06|07|09|11|14|16|18|" +
            "21|24|29|31|32|35|36|37|38|39|40|41|42|" +
            "43|45|52|56|57|58|59|60|61|64|67|68|69|75|78|79|80)" +
            "(000|810|840|978|498|980|643)" +
            "\\d{7}$";

    /* constructor */

    AccountUtils() { throw new RuntimeException("Stub!"); }

    /* public */

    public static String getNumberFormatted(@Nullable String number) {
        if (TextUtils.isEmpty(number))
            return "";

        // Numbers of any other length come back unchanged.
        if (number.length() != 16)
            return number;

        // Groups of 4, 2, 3, 2 and 5 characters, for example "1234567890123456" becomes "1234 56
        // 789 01 23456".
        return number.replaceAll("^(.{4})(.{2})(.{3})(.{2})(.{5})$", "$1 $2 $3 $4 $5");
    }
}
