/*
 * Generates six-digit time-based one-time passcodes from a Base32 secret. getNextCode passes its
 * argument, which is the secret itself, to getCurrentCode. getCurrentCode turns the current
 * wall-clock time into seconds and asks the TotpCounter for the matching step. computePin then
 * builds an HMAC-SHA1 signer from the decoded key and hands it, with that step, to
 * PasscodeGenerator. Bad Base32 or key setup is logged and yields a null signer, which computePin
 * reports as an OtpSourceException.
 */
package com.lanlalio.app.a.util.totp.core;

import android.util.Log;

import com.lanlalio.app.a.api.model.Base32String;
import com.lanlalio.app.a.util.TimeUtils;
import com.lanlalio.app.a.util.totp.TotpCounter;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OtpProvider implements OtpSource {
    public static final int DEFAULT_INTERVAL = 30;
    private static final int PIN_LENGTH = 6;
    private final TotpCounter mTotpCounter;

    public class OtpSourceException extends Exception {
        public OtpSourceException(String message) {
            super(message);
        }

        public OtpSourceException(String message, Throwable throwable) {
            super(message, throwable);
        }
    }

    public OtpProvider() {
        this(DEFAULT_INTERVAL);
    }

    public OtpProvider(int countdown_interval) {
        mTotpCounter = new TotpCounter(countdown_interval);
    }

    /**
     * Returns null instead of throwing when decoding or Mac setup fails. The signer reuses one
     * Mac, which doFinal resets after each call, so it can sign repeatedly.
     */
    public static PasscodeGenerator.Signer getSigningOracle(String secret) {
        try {
            byte[] keyBytes = decodeKey(secret);
            final Mac mac = Mac.getInstance("HMACSHA1");
            mac.init(new SecretKeySpec(keyBytes, ""));
            return new PasscodeGenerator.Signer() {
                public byte[] sign(byte[] data) {
                    return mac.doFinal(data);
                }
            };
        } catch (Base32String.DecodingException | NoSuchAlgorithmException | InvalidKeyException e) {
            Log.e(OtpProvider.class.getName(), e.getMessage());
            return null;
        }
    }

    public static byte[] decodeKey(String secret) throws Base32String.DecodingException {
        return Base32String.decode(secret);
    }

    /**
     * Returns the code for the current time step, not for the one after it.
     */
    public String getNextCode(String accountName) throws OtpSourceException {
        return getCurrentCode(accountName);
    }

    public TotpCounter getTotpCounter() {
        return this.mTotpCounter;
    }

    /**
     * An empty secret is rejected here before any decoding, and crypto errors from the generator
     * are wrapped with their cause kept.
     */
    private String computePin(String secret, long counter) throws OtpSourceException {
        if (secret == null || secret.length() == 0) {
            throw new OtpSourceException("Null or empty secret");
        }
        try {
            PasscodeGenerator.Signer signer = getSigningOracle(secret);
            if (signer == null) {
                throw new OtpSourceException("Invalid secret");
            }
            return new PasscodeGenerator(signer, PIN_LENGTH).generateResponseCode(counter);
        } catch (GeneralSecurityException e) {
            throw new OtpSourceException("Crypto failure", e);
        }
    }

    /**
     * Only null is checked here; computePin rejects an empty string.
     */
    private String getCurrentCode(String secret) throws OtpSourceException {
        if (secret == null) {
            throw new OtpSourceException("No account name");
        }
        return computePin(secret, this.mTotpCounter.getValueAtTime(TimeUtils.millisToSeconds(System.currentTimeMillis())));
    }
}
