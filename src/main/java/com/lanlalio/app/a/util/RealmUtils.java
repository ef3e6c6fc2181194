/*
 * Builds the Realm configuration for the file "pbrealm.realm", with schema migration and an
 * encryption key. On first use, the key is 64 random bytes; it is then stored encrypted through
 * KeyStoreProvider in "secure" preferences and decrypted again on later runs. init registers this
 * configuration as the default, and destroy deletes the file described by the same configuration.
 */
package com.lanlalio.app.a.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlalio.app.a.util.realm.RealmMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.security.SecureRandom;

public final class RealmUtils {

    /**
     * Preference key under which the encrypted Realm key string is kept.
     */
    private static final String REALM_ENCRYPTION_KEY = "realm_encryption_key_preference";

    private Context context;
    private KeyStoreProvider provider;

    /**
     * Instances are created only by configuration().
     */
    RealmUtils() {
        throw new RuntimeException("Stub!");
    }

    private RealmUtils(@NonNull Context context, @NonNull String keyStoreAlias) {
        this.context = context;
        provider = new KeyStoreProvider(context, keyStoreAlias);
    }

    @NonNull
    private static RealmConfiguration configuration(@NonNull Context context) {
        // Each call builds a new helper for the keystore alias "realm_enc_key", so init and
        // destroy resolve the same stored key.
        RealmUtils realmUtils = new RealmUtils(context, "realm_enc_key");

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder()
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .name("pbrealm.realm")
                .schemaVersion(RealmMigration.schemaVersion())
                .migration(new RealmMigration());


        // A null key leaves the configuration without encryption.
        byte[] decEncryptionKey = realmUtils.getSecureRealmKey();
        if (decEncryptionKey != null)
            builder.encryptionKey(decEncryptionKey);

        return builder.build();
    }

    /**
     * Must run before any other Realm access in the process.
     */
    public static void init(@NonNull Context context) {
        Realm.init(context);
        Realm.setDefaultConfiguration(configuration(context));
    }

    public static void destroy(@NonNull Context context) {
        Realm.deleteRealm(configuration(context));
    }

    /**
     * Creates and stores a new key when none is saved; otherwise decrypts the saved one. A
     * decryption failure (IllegalStateException) returns null.
     */
    @Nullable
    private byte[] getSecureRealmKey() {
        byte[] decEncryptionKey = null;
        try {
            String encryptedKeyB64 = getSharedPreference().getString(REALM_ENCRYPTION_KEY, null);
            if (TextUtils.isEmpty(encryptedKeyB64)) {
                return createRealmKey();
            }
            decEncryptionKey = provider.decrypt(encryptedKeyB64);
        } catch (IllegalStateException exception) {
            // key could not be decrypted: no encryption key is returned
        }
        return decEncryptionKey;
    }

    private void setRealmKey(@NonNull byte[] encryptedKey) {
        SharedPreferences.Editor edit = getSharedPreference().edit();
        edit.putString(REALM_ENCRYPTION_KEY, provider.encrypt(encryptedKey));
        edit.apply();
    }

    /**
     * Realm expects exactly 64 key bytes. The key is saved in encrypted form before it is
     * returned, so the next run decrypts the same bytes.
     */
    @NonNull
    private byte[] createRealmKey() {
        byte[] key = new byte[64];
        new SecureRandom().nextBytes(key);
        setRealmKey(key);
        return key;
    }

    @NonNull
    private SharedPreferences getSharedPreference() {
        return context.getSharedPreferences("secure", Context.MODE_PRIVATE);
    }

}
