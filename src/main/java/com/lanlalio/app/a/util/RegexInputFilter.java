/*
 * Restricts an EditText to input matching a regular expression, with a set of ready-made patterns
 * for times, dates, codes and numbers. filter() builds the text as it would look after the edit
 * and accepts it when the pattern matches, or when the match ran off the end of the text, meaning
 * more typing could still complete it. Anything else is rejected.
 */
package com.lanlalio.app.a.util;

import android.text.InputFilter;
import android.text.Spanned;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexInputFilter implements InputFilter {

    public static String PATTERN_24HH_MM = "^([0-1][0-9]|2[0-3]):([0-5][0-9])$"; // Время в формате 24
    public static String PATTERN_DATE = "^\\s*(3[01]|[12][0-9]|0?[1-9])\\.(1[012]|0?[1-9])\\.((?:19|20)\\d{2})\\s*$"; // Дата ДД.ММ.YYYY
    public static String PATTERN_COUNTER_VALUE = "^\\d{9}$"; // Счетчик 9 цифр
    public static String PATTERN_POSITIVE_INTEGER = "^\\d+$"; // Целое число
    public static String PATTERN_VERIFY_CODE = "^\\d{6}$"; // Код подтверждения 6 цифр
    /**
     * An optional "/digits" suffix is allowed, for example "12-345-678/9".
     */
    public static String PATTERN_RRIC_NLS = "^\\d{2}-\\d{3}-\\d{3}(?:\\/\\d+)?$"; // Лицевой счет РРИЦ дд-ддд-ддд

    public static String pattern_all_integer = "^-?\\d+$";
    public static String pattern_all_decimal = "^-?\\d*\\.?\\d*$";
    /**
     * At most two fractional digits: "12.34" and "12." pass, "12.345" fails.
     */
    public static String pattern_all_amount = "^-?\\d+\\.?\\d{0,2}$";
    public static String pattern_positive_decimal = "^\\d*\\.?\\d*$";
    public static String pattern_positive_amount = "^\\d+\\.?\\d{0,2}$";
    public static String pattern_negative_integer = "^-\\d+$";
    public static String pattern_negative_decimal = "^-\\d*\\.?\\d*$";
    public static String pattern_negative_amount = "^-\\d+\\.?\\d{0,2}$";
    /**
     * Matches any mix of zeros with an optional sign and point, including "", "-", "0.00" and
     * "-.0".
     */
    public static String pattern_zero = "^-?[0]*\\.?[0]*$";
    /**
     * Разрешает ввод в формате: {-}{.}
     * Необязательный знак "-", за которым может следовать точка.
     * Пример:
     * . - проходит
     * - - проходит
     * -. - проходит
     */
    public static String pattern_empty_number = "^-?\\.?$";


    private final Pattern mPattern;

    public RegexInputFilter(@NonNull String pattern) {
        mPattern = Pattern.compile(pattern);
    }

    /**
     * Pattern.compile throws PatternSyntaxException for invalid syntax.
     */
    public static RegexInputFilter create(@NonNull String pattern) throws NullPointerException {
        return new RegexInputFilter(pattern);
    }

    /**
     * Requires the whole string to match, with no partial-input allowance.
     */
    public boolean isMatch(@NonNull String input) {
        return mPattern.matcher(input).matches();
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Example: dest "12" with "3" typed at the end (dstart = dend = 2) gives "123".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()).toString();

        Matcher matcher = mPattern.matcher(result);

        // hitEnd means the matcher needed more characters to decide, so the partial text is
        // allowed. With PATTERN_24HH_MM, "1" is accepted, waiting for a second digit, while "7"
        // fails on the first character and is rejected. Returning "" drops the change.
        if (!matcher.matches() && !matcher.hitEnd()) {
            return "";
        }

        // Null tells the framework to keep the edit unchanged.
        return null;
    }

}
