package com.lanlalio.app.a.util.parser;

import androidx.annotation.Nullable;

import com.lanlalio.app.a.util.parser.account.LocalAccountInfo;
import com.lanlalio.app.a.util.parser.card.CardNumberInfo;

/**
 * What Parser made of a number: an account, a card, or neither (both null). Never both.
 */
public class ParseResult {

    private final LocalAccountInfo account;
    private final CardNumberInfo card;

    ParseResult(@Nullable LocalAccountInfo account, @Nullable CardNumberInfo card) {
        this.account = account;
        this.card = card;
    }

    @Nullable
    public LocalAccountInfo getAccount() {
        return account;
    }

    @Nullable
    public CardNumberInfo getCard() {
        return card;
    }
}
