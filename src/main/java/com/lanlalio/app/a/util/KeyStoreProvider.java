package com.lanlalio.app.a.util;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Encrypts small secrets with an AES key kept in the AndroidKeyStore under one alias; the key is
 * created on first use and never leaves the key store. Every failure, including a key store that
 * is not available at all, is reported as IllegalStateException. Nothing touches the key store
 * before the first encrypt or decrypt, so constructing a provider never fails.
 */
public class KeyStoreProvider {

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    private static final String TRANSFORMATION = String.format("%s/%s/%s", KeyProperties.KEY_ALGORITHM_AES,
            KeyProperties.BLOCK_MODE_CBC, KeyProperties.ENCRYPTION_PADDING_PKCS7);

    // AES block size: the IV is stored in front of the encrypted bytes.
    private static final int IV_LENGTH = 16;

    private final String alias;

    public KeyStoreProvider(@NonNull Context context, @NonNull String alias) {
        this.alias = alias;
    }

    /**
     * @return Base64 (no wrap) of the IV followed by the encrypted data.
     */
    @NonNull
    public String encrypt(@NonNull byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey());
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(data);

            byte[] result = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, result, 0, iv.length);
            System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            throw failure("encrypt", e);
        }
    }

    /**
     * Reverses encrypt. A value encrypted under a key that no longer exists cannot be decrypted.
     */
    @NonNull
    public byte[] decrypt(@NonNull String base64) {
        try {
            byte[] data = Base64.decode(base64, Base64.NO_WRAP);
            if (data.length <= IV_LENGTH) {
                throw new IllegalStateException("Encrypted value is too short");
            }

            KeyStore keyStore = loadKeyStore();
            if (!keyStore.containsAlias(alias)) {
                throw new IllegalStateException("No key stored under " + alias);
            }

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, (SecretKey) keyStore.getKey(alias, null),
                    new IvParameterSpec(data, 0, IV_LENGTH));
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            throw failure("decrypt", e);
        }
    }

    private KeyStore loadKeyStore() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        keyStore.load(null);
        return keyStore;
    }

    private SecretKey getOrCreateKey() throws GeneralSecurityException, IOException {
        KeyStore keyStore = loadKeyStore();
        if (keyStore.containsAlias(alias)) {
            return (SecretKey) keyStore.getKey(alias, null);
        }

        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        keyGenerator.init(new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build());
        return keyGenerator.generateKey();
    }

    private IllegalStateException failure(String action, Exception cause) {
        if (cause instanceof IllegalStateException) {
            return (IllegalStateException) cause;
        }
        return new IllegalStateException(String.format("Cannot %s with key store alias %s", action, alias), cause);
    }
}
