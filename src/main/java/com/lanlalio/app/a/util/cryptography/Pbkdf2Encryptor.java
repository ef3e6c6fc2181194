/*
 * Encrypts a string under a password and reads it back. Each encrypt draws a fresh salt and IV,
 * derives an AES key from the password and salt, and seals the UTF-8 bytes with AES-GCM. Decrypt
 * splits the stored text, derives the key again from the stored salt and opens the cipher text.
 * Both public methods are synchronized because deriveKey also writes the key it makes into the
 * inherited key field. Crypto failures surface as IllegalStateException.
 */
package com.lanlalio.app.a.util.cryptography;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a key derived from the password by PBKDF2 (HMAC-SHA1) over a random salt. The
 * result is "salt:iv:cipher text", each part in Base64. GCM authenticates the cipher text, so a
 * wrong password makes decrypt throw instead of returning garbage: the PIN checks rely on this.
 */
class Pbkdf2Encryptor extends Encryptor {
    private static final String KEY_ALGORITHM = "PBKDF2WithHmacSHA1";
    private static final String CIPHER = "AES/GCM/NoPadding";
    private static final int ITERATIONS = 10000;
    private static final int KEY_BITS = 256;
    private static final int SALT_BYTES = 16;
    private static final int IV_BYTES = 12;
    private static final int TAG_BITS = 128;
    /**
     * Base64 never produces ':', so text made by encrypt splits into exactly three parts.
     */
    private static final String DELIMITER = ":";

    @Override
    public synchronized String encrypt(@NonNull String input, @NonNull String password) {
        try {
            // The salt and IV are new on every call, so the same input and password give a
            // different result each time.
            final byte[] salt = Crypto.randomBytes(SALT_BYTES);
            final byte[] iv = Crypto.randomBytes(IV_BYTES);
            final Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, deriveKey(password, salt), new GCMParameterSpec(TAG_BITS, iv));
            // The output is the input bytes plus the 16-byte tag: "1234" gives 20 bytes, which is
            // 28 Base64 characters.
            final byte[] cipherText = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8));
            return toBase64(salt) + DELIMITER + toBase64(iv) + DELIMITER + toBase64(cipherText);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized String decrypt(@NonNull String input, @NonNull String password) {
        final String[] parts = input.split(DELIMITER);
        // This check runs before any key derivation, so malformed text fails cheaply.
        if (parts.length != 3) {
            throw new IllegalArgumentException("Malformed cipher text");
        }
        try {
            final Cipher cipher = Cipher.getInstance(CIPHER);
            // The key must come from the stored salt, not a new one, or it would never match the
            // one used to encrypt.
            cipher.init(Cipher.DECRYPT_MODE, deriveKey(password, fromBase64(parts[0])), new GCMParameterSpec(TAG_BITS, fromBase64(parts[1])));
            // A wrong password or an altered part fails the tag check in doFinal, and the catch
            // below rethrows it as IllegalStateException.
            return new String(cipher.doFinal(fromBase64(parts[2])), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    SecretKey deriveKey(String password, byte[] salt) {
        try {
            final PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, KEY_BITS);
            final byte[] raw = SecretKeyFactory.getInstance(KEY_ALGORITHM).generateSecret(spec).getEncoded();
            // This clears the spec's copy of the password characters once the key bytes have been
            // taken.
            spec.clearPassword();
            // The shared key field is overwritten on every derivation, decrypt's included.
            key = new SecretKeySpec(raw, "AES");
            return key;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] fromBase64(String text) {
        // On bad Base64, Android's decoder throws IllegalArgumentException, which is not a
        // GeneralSecurityException.
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
