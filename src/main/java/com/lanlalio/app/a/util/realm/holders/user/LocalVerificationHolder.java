/*
 * Stores and reads LocalVerification records. A read by user name returns a detached copy, while
 * the active record, saving and deleting go through RealmHolder.
 */
package com.lanlalio.app.a.util.realm.holders.user;

import androidx.annotation.NonNull;

import com.lanlalio.app.a.util.realm.holders.RealmHolder;
import com.lanlalio.app.a.util.realm.models.user.LocalVerification;

import io.realm.Realm;

import javax.annotation.Nullable;

public class LocalVerificationHolder {

    /**
     * True whenever RealmHolder.getActive finds a LocalVerification record.
     */
    public static boolean hasLocalVerification() {
        return getActive() != null;
    }

    /**
     * Matches userId against the userName field and returns a detached copy, or null when nothing
     * matches.
     */
    public static LocalVerification get(@NonNull String userId) {
        LocalVerification detachedObj = null;

        try (Realm realm = Realm.getDefaultInstance()) {
            LocalVerification user = realm.where(LocalVerification.class)
                    .equalTo("userName", userId)
                    .findFirst();

            if (user != null) {
                detachedObj = realm.copyFromRealm(user);
            }
        }

        return detachedObj;
    }

    @Nullable
    public static LocalVerification getActive() {

        return RealmHolder.getActive(LocalVerification.class);
    }

    public static void insertOrUpdate(@NonNull LocalVerification user) {
        RealmHolder.insertOrUpdate(user);
    }


    public static void delete(@NonNull String userId) {
        RealmHolder.delete(userId, LocalVerification.class);
    }
}
