package com.lanlalio.app.a.util.totp.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/**
 * HOTP (RFC 4226): signs the 8-byte counter and truncates the signature to a code of the given
 * number of digits.
 */
public class PasscodeGenerator {
    public interface Signer {
        byte[] sign(byte[] data) throws GeneralSecurityException;
    }

    private static final int[] DIGITS_POWER = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    private final Signer signer;
    private final int codeLength;

    public PasscodeGenerator(Signer signer, int codeLength) {
        if (signer == null) {
            throw new IllegalArgumentException("No signer");
        }
        if (codeLength < 1 || codeLength >= DIGITS_POWER.length) {
            throw new IllegalArgumentException("Wrong code length: " + codeLength);
        }
        this.signer = signer;
        this.codeLength = codeLength;
    }

    public String generateResponseCode(long counter) throws GeneralSecurityException {
        final byte[] hash = signer.sign(ByteBuffer.allocate(8).putLong(counter).array());

        // Dynamic truncation: the low nibble of the last byte picks 4 bytes, top bit dropped.
        final int offset = hash[hash.length - 1] & 0xF;
        final int binary = ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7FFFFFFF;

        final StringBuilder code = new StringBuilder(Integer.toString(binary % DIGITS_POWER[codeLength]));
        while (code.length() < codeLength) {
            code.insert(0, '0');
        }
        return code.toString();
    }
}
