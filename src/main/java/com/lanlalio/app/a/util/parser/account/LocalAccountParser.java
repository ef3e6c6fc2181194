package com.lanlalio.app.a.util.parser.account;

import androidx.annotation.Nullable;

import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.util.AccountUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an account number of AccountUtils.PATTERN_ACCOUNT. The currency code "000" is the local
 * ruble (RUP), "810" the old code of the Russian ruble.
 */
public final class LocalAccountParser {

    /**
     * KUB codes of this bank's offices.
     */
    private static final List<String> LANLALIO_KUBS = Arrays.asList(
            "29",
            "38",
            "39",
            "40",
            "41",
            "42"
    );

    private static final Pattern PATTERN = Pattern.compile(AccountUtils.PATTERN_ACCOUNT + "$");

    private LocalAccountParser() {
    }

    /**
     * Null when value is not such an account number. Spaces are ignored, so "2226 29 000 01 23456"
     * reads as "2226290000123456".
     */
    @Nullable
    public static LocalAccountInfo parseAccount(@Nullable String value) {
        if (value == null) return null;

        String number = value.replaceAll("\\s", "");
        Matcher matcher = PATTERN.matcher(number);

        if (!matcher.matches()) return null;

        String kub = matcher.group(2);
        String code = matcher.group(3);
        AppConstants.Currency currency = "810".equals(code) ? AppConstants.Currency.RUB : AppConstants.Currency.find(code);

        return new LocalAccountInfo(number, kub, currency, LANLALIO_KUBS.contains(kub));
    }
}
