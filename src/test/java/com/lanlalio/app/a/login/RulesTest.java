/*
 * Unit checks of the rules the login area relies on, run under Robolectric without starting any
 * activity. They cover password strength through TextUtils, time-based one-time codes from
 * PasscodeGenerator and TotpCounter, Base32 decoding, the PBKDF2 PIN encryptor's round trip and
 * refusals, and how User shortens the PIN tries and lengthens the wait after wrong PINs.
 */
package com.lanlalio.app.a.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.lanlalio.app.a.api.model.Base32String;
import com.lanlalio.app.a.util.TextUtils;
import com.lanlalio.app.a.util.cryptography.CryptoHelper;
import com.lanlalio.app.a.util.cryptography.Encryptor;
import com.lanlalio.app.a.util.realm.models.user.User;
import com.lanlalio.app.a.util.totp.TotpCounter;
import com.lanlalio.app.a.util.totp.core.OtpProvider;
import com.lanlalio.app.a.util.totp.core.PasscodeGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The rules the login area rests on: password strength, one-time codes, the PIN cipher, PIN lock-out. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void aStrongPasswordHasEightCharactersWithDigitsAndBothCases() {
        TextUtils.testPasswordIsStrong("Secret2025");
        // The passing password has ten characters with upper case, lower case and digits. Each
        // refused value breaks one rule: null, only seven characters, no digit, no upper case, no
        // lower case, or a space. Each refusal must carry a non-empty message.
        for (String weak : new String[]{null, "Sec2025", "SecretWord", "secret2025", "SECRET2025", "Secret 2025"}) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> TextUtils.testPasswordIsStrong(weak));
            assertFalse(e.getMessage().isEmpty());
        }
    }

    /** RFC 6238 appendix B (SHA-1, last 6 digits), the secret "12345678901234567890" in Base32. */
    @Test
    public void totpCodesMatchTheRfcVectors() throws Exception {
        String secret = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ";
        // Codes are cut to 6 digits. The counter comes from OtpProvider, so this also checks that
        // provider's time step.
        PasscodeGenerator generator = new PasscodeGenerator(OtpProvider.getSigningOracle(secret), 6);
        TotpCounter counter = new OtpProvider().getTotpCounter();
        long[] times = {59L, 1111111109L, 1234567890L, 2000000000L, 20000000000L};
        String[] codes = {"287082", "081804", "005924", "279037", "353130"};
        // times and codes are paired by index. Each time in seconds is first turned into a step
        // count, then into a code.
        for (int i = 0; i < times.length; i++) {
            assertEquals(codes[i], generator.generateResponseCode(counter.getValueAtTime(times[i])));
        }
        assertEquals(30, counter.getTimeStep());
        // With a 30 s step, 59 s is step 1 (59 / 30) and 60 s is step 2.
        assertEquals(1, counter.getValueAtTime(59));
        assertEquals(2, counter.getValueAtTime(60));
    }

    @Test
    public void base32IgnoresCaseSpacesAndPaddingAndRefusesOtherLetters() throws Exception {
        // Lower case, spaces, the dash and the trailing padding are all ignored, so this decodes
        // the same bytes as the secret above. A '1' is outside the Base32 alphabet and is refused.
        assertEquals("12345678901234567890", new String(Base32String.decode("gezd gnbv-gy3tqojq GEZDGNBVGY3TQOJQ===="), StandardCharsets.US_ASCII));
        assertThrows(Base32String.DecodingException.class, () -> Base32String.decode("GEZD1"));
    }

    @Test
    public void onlyThePinThatEncryptedASecretDecryptsIt() {
        Encryptor encryptor = CryptoHelper.PBKDF2_ENCRYPTOR;
        String sealed = encryptor.encrypt("JBSWY3DPEHPK3PXP", "2468");
        assertEquals("JBSWY3DPEHPK3PXP", encryptor.decrypt(sealed, "2468"));
        // Sealing the same secret with the same PIN twice gives different text. Seals can
        // therefore be checked only by decrypting them, never by equality.
        assertNotEquals(sealed, encryptor.encrypt("JBSWY3DPEHPK3PXP", "2468"));
        for (String wrong : new String[]{"2469", "0000", "24680"}) {
            // A PIN one digit off, a different PIN and a longer PIN all throw, as does text that
            // was never sealed.
            assertThrows(RuntimeException.class, () -> encryptor.decrypt(sealed, wrong));
        }
        assertThrows(RuntimeException.class, () -> encryptor.decrypt("not a sealed secret", "2468"));
    }

    @Test
    public void wrongPinsShortenTheTriesAndLengthenTheWait() {
        User user = new User("ivanov");
        // A new user starts with four tries and no lock.
        assertEquals(4, user.getNextAttemptPinLimit());
        assertFalse(user.isLockLimitReached());

        int[] limits = {4, 2, 1};
        long[] waits = {30, 40, 45};
        int[] rounds = {4, 4, 2};
        // Wrong PINs are added in rounds of 4, 4 and 2. After each round, the limit (4, 2, 1) and
        // the wait (30, 40, 45 s) move one step. The measured wait may fall up to 2 s short,
        // because time passes during the check.
        for (int i = 0; i < rounds.length; i++) {
            user.addLockPinAttempts(rounds[i]);
            assertEquals(limits[i], user.getNextAttemptPinLimit());
            assertTrue(user.isLockLimitReached());
            long left = user.getSecondsLeftBeforeRetry();
            assertTrue(left + " s", left >= waits[i] - 2 && left <= waits[i]);
        }
        // The total is the sum of the rounds: 4 + 4 + 2 = 10.
        assertEquals(10, user.getTotalAttempts());
    }
}
