/*
 * Decodes Base32 text to bytes by pushing each character's five bits into a buffer and emitting a
 * byte whenever eight or more bits are waiting.
 */
package com.lanlalio.app.a.api.model;

import java.util.Locale;

/**
 * Base32 (RFC 4648) decoding of one-time code secrets. Case is ignored, as are spaces, dashes and
 * the trailing padding.
 */
public class Base32String {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    private static final String SEPARATORS = "[\\s-]";

    private Base32String() {
    }

    /**
     * A null argument throws NullPointerException at the first replaceAll; an '=' anywhere but the
     * end fails as an illegal character.
     */
    public static byte[] decode(String encoded) throws DecodingException {
        final String text = encoded.replaceAll(SEPARATORS, "").replaceAll("=+$", "").toUpperCase(Locale.US);
        if (text.isEmpty()) {
            return new byte[0];
        }

        // Only whole bytes are produced. For example, "MY" is 10 bits, so 10*5/8 = 1 byte: M (12)
        // then Y (24) make the buffer 408, and 408 >> 2 = 102, with the 2 spare bits dropped.
        final byte[] result = new byte[text.length() * 5 / 8];
        int buffer = 0;
        int bitsLeft = 0;
        int next = 0;
        for (char c : text.toCharArray()) {
            final int value = ALPHABET.indexOf(c);
            if (value < 0) {
                throw new DecodingException("Illegal character: " + c);
            }
            buffer = (buffer << 5) | value;
            bitsLeft += 5;
            if (bitsLeft >= 8) {
                bitsLeft -= 8;
                result[next++] = (byte) (buffer >> bitsLeft);
            }
        }
        return result;
    }

    public static class DecodingException extends Exception {
        public DecodingException(String message) {
            super(message);
        }
    }
}
