/*
 * Checks PhoneNumber on its own, with no server or activity. It covers three things: turning
 * differently written numbers into one number, telling the carrier and whether a number is mobile,
 * and refusing numbers of the wrong length. SEARCH is the format that both the normalising and the
 * refusing tests pass to format.
 */
package com.lanlalio.app.a.multitransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanlalio.app.a.util.phone.Carrier;
import com.lanlalio.app.a.util.phone.PhoneNumber;

import org.junit.Test;

/** A contact's number as the recipient search takes it: 8 digits, no country code. */
public class PhoneNumberTest {

    /** The format MultiTransferSearchFragment puts into the phone field. */
    private static final PhoneNumber.Format SEARCH = new PhoneNumber.Format()
            .carrierCodeWrapSymbols("")
            .numberGrouping(false)
            .countryCode(false)
            .carrierCodeBrackets(false);

    @Test
    public void normalisesTheWaysANumberIsWritten() {
        // A country code written with a plus or with 00, a leading 0, spaces, brackets and dashes
        // all reduce to the same eight digits.
        for (String written : new String[]{"+373 (777) 87-654", "0037377787654", "0 777 87654", "77787654"}) {
            PhoneNumber number = new PhoneNumber(written);
            assertTrue(written, number.isCorrect());
            assertEquals(written, "77787654", number.format(SEARCH));
        }
        // With the country code on and groups of three counted from the left, the eight digits
        // split as 777 876 54. The last group is left short.
        assertEquals("+373 777 876 54", new PhoneNumber("77787654").format(new PhoneNumber.Format()
                .countryCode(true).numberGroupingBy(3).numberGroupingRTL(false).carrierCodeBrackets(false)));
    }

    @Test
    public void tellsCarrierAndMobile() {
        PhoneNumber idcMobile = new PhoneNumber("77787654");
        assertEquals(Carrier.IDC, idcMobile.getCarrier());
        assertTrue(idcMobile.isMobile());
        PhoneNumber idcLandline = new PhoneNumber("0533 12345");
        assertEquals(Carrier.IDC, idcLandline.getCarrier());
        assertFalse(idcLandline.isMobile());
        // Here the carrier code has two digits rather than three, and the number still counts as
        // correct.
        PhoneNumber twoDigitCode = new PhoneNumber("+373 21 012345");
        assertTrue(twoDigitCode.isCorrect());
        assertEquals(Carrier.ORANGE, new PhoneNumber("069123456").getCarrier());
    }

    @Test
    public void refusesNumbersOfWrongLength() {
        for (String written : new String[]{"03", "7771234", "7771234567", ""}) {
            PhoneNumber number = new PhoneNumber(written);
            assertFalse(written, number.isCorrect());
            // A number that is not correct formats to null rather than to a partial string.
            assertNull(written, number.format(SEARCH));
        }
    }
}
