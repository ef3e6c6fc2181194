/*
 * Hex encoding, and random bytes from one shared SecureRandom, for the encryptors.
 */
package com.lanlalio.app.a.util.cryptography;

import java.security.SecureRandom;

/**
 * Small helpers shared by the encryptors.
 */
public final class Crypto {
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private static final SecureRandom RANDOM = new SecureRandom();

    private Crypto() {
    }

    public static String toHex(byte[] bytes) {
        final char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // High nibble first, masked with 0xF because >> copies the sign bit: byte 0xC3 gives c
            // then 3.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xF];
            out[i * 2 + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(out);
    }

    static byte[] randomBytes(int length) {
        final byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
