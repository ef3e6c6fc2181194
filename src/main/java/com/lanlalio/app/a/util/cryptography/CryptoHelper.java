package com.lanlalio.app.a.util.cryptography;

/**
 * The encryptors the app uses.
 */
public final class CryptoHelper {
    /**
     * Encrypts with a key derived from a PIN; decrypting with another PIN throws.
     */
    public static final Encryptor PBKDF2_ENCRYPTOR = new Pbkdf2Encryptor();

    private CryptoHelper() {
    }
}
