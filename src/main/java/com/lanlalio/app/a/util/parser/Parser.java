package com.lanlalio.app.a.util.parser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlalio.app.a.util.parser.account.LocalAccountInfo;
import com.lanlalio.app.a.util.parser.account.LocalAccountParser;
import com.lanlalio.app.a.util.parser.card.CardNumberParser;

/**
 * Sorts a typed recipient number into an account or a card. Both are 16 digits; the account layout
 * is tried first, since about one account number in ten would also pass a card's Luhn check.
 */
public final class Parser {

    private Parser() {
    }

    @NonNull
    public static ParseResult parse(@Nullable String value) {
        LocalAccountInfo account = LocalAccountParser.parseAccount(value);
        if (account != null) return new ParseResult(account, null);

        return new ParseResult(null, CardNumberParser.parseCard(value));
    }
}
