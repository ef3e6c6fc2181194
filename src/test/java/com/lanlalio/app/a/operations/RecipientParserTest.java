/*
 * Feeds raw recipient strings to Parser.parse and checks whether the ParseResult holds an account,
 * a card or neither. The number getters return digits only, so spaces in the input are dropped.
 * Accounts are checked for bank code, currency and whether they belong to this bank. Cards are
 * checked for payment system and issuer, and a wrong check digit or too few masked positions gives
 * no result.
 */
package com.lanlalio.app.a.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.util.parser.ParseResult;
import com.lanlalio.app.a.util.parser.Parser;
import com.lanlalio.app.a.util.parser.account.LocalAccountInfo;
import com.lanlalio.app.a.util.parser.card.CardNumberInfo;
import com.lanlalio.app.a.util.parser.card.CardType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recipient typed on the transfer screen, sorted into an account or a card. */
@RunWith(RobolectricTestRunner.class)
public class RecipientParserTest {

    @Test
    public void accountsOfTheBankAndOfOtherBanks() {
        // getKUB returns the two digits after 2226, here 29, and this account counts as local.
        LocalAccountInfo own = Parser.parse("2226 29 000 00 00011").getAccount();
        assertEquals("2226290000000011", own.getNumber());
        assertEquals("29", own.getKUB());
        assertEquals(AppConstants.Currency.RUP, own.getCurrency());
        assertTrue(own.local());

        // With bank code 45 and the digits 840 in the currency position, the account is USD and
        // not local.
        LocalAccountInfo other = Parser.parse("2226458400001234").getAccount();
        assertEquals(AppConstants.Currency.USD, other.getCurrency());
        assertFalse(other.local());

        // the old code of the Russian rouble
        assertEquals(AppConstants.Currency.RUB, Parser.parse("1001388100001234").getAccount().getCurrency());
        // This number gives no card result; only the card side of the ParseResult is checked here.
        assertNull(Parser.parse("2001380000001234").getCard());
    }

    @Test
    public void whatIsNoAccount() {
        assertNull(Parser.parse("3226290000000011").getAccount());   // balance account starts with 1 or 2
        assertNull(Parser.parse("2226300000000011").getAccount());   // no bank with code 30
        assertNull(Parser.parse("2226291240000011").getAccount());   // no currency 124
        assertNull(Parser.parse("222629000000001").getAccount());    // 15 digits
    }

    @Test
    public void cardsByPaymentSystemAndIssuer() {
        // The spaces are gone from getNumber, and the 9105 prefix gives an NPS card issued by this
        // bank.
        CardNumberInfo clover = Parser.parse("9105 0000 0001 1234").getCard();
        assertEquals(CardType.NPS, clover.getType());
        assertTrue(clover.isLanlalio());
        assertEquals("9105000000011234", clover.getNumber());

        CardNumberInfo visa = Parser.parse("4111110000055678").getCard();
        assertEquals(CardType.VISA, visa.getType());
        assertTrue(visa.isLanlalio());

        // The same NPS system with 9112 is not this bank's card. 4276 likewise gives a VISA card
        // from another issuer.
        CardNumberInfo otherClover = Parser.parse("9112000000000006").getCard();
        assertEquals(CardType.NPS, otherClover.getType());
        assertFalse(otherClover.isLanlalio());
        assertEquals(CardType.VISA, Parser.parse("4276000000000017").getCard().getType());
        assertFalse(Parser.parse("4276000000000017").getCard().isLanlalio());
        assertEquals(CardType.MASTERCARD, Parser.parse("5454540000029012").getCard().getType());
        assertEquals(CardType.MIR, Parser.parse("2202 1000 0000 1230").getCard().getType());
        // a number that has the layout of an account is taken for an account
        assertNull(Parser.parse("2200000000052468").getCard());
    }

    @Test
    public void cardNumbersFailingTheLuhnCheckAndMaskedNumbers() {
        // Only the last digit differs from the valid 4111110000055678 above, so the Luhn check
        // fails. Because the number starts with 4, it is not an account either, and both results
        // are null.
        ParseResult wrongDigit = Parser.parse("4111110000055679");
        assertNull(wrongDigit.getCard());
        assertNull(wrongDigit.getAccount());

        // Masked with asterisks but still 16 positions long, the number keeps type and issuer from
        // its visible 9105 prefix.
        CardNumberInfo masked = Parser.parse("9105 **** **** 1234").getCard();
        assertEquals(CardType.NPS, masked.getType());
        assertTrue(masked.isLanlalio());
        // With only twelve positions the masked number gives no card.
        assertNull(Parser.parse("9105 **** 1234").getCard());
        // A null input still yields a ParseResult, and its card is null.
        assertNull(Parser.parse(null).getCard());
    }
}
