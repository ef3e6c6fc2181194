/*
 * Base for password-based string encryption: subclasses encrypt, decrypt and derive a SecretKey
 * from a password and salt, and getRawKey returns the stored key as a hex string.
 */
package com.lanlalio.app.a.util.cryptography;

import androidx.annotation.NonNull;

import javax.crypto.SecretKey;

public abstract class Encryptor {
    SecretKey key;

    public abstract String encrypt(@NonNull String input, @NonNull String password);
    public abstract String decrypt(@NonNull String input, @NonNull String password);

    String getRawKey() {
        if (key == null) return null;
        return Crypto.toHex(key.getEncoded());
    }

    abstract SecretKey deriveKey(String password, byte[] salt);
}
