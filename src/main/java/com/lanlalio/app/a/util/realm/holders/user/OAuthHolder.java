/*
 * Reads, saves and deletes OAuthToken records through RealmHolder, passing OAuthToken.class where
 * the generic helpers need the type.
 */
package com.lanlalio.app.a.util.realm.holders.user;

import androidx.annotation.NonNull;

import com.lanlalio.app.a.api.model.token.OAuthToken;
import com.lanlalio.app.a.util.realm.holders.RealmHolder;

import javax.annotation.Nullable;

public class OAuthHolder {

    @Nullable
    public static OAuthToken getActive() {

        return RealmHolder.getActive(OAuthToken.class);
    }

    public static void insertOrUpdate(OAuthToken item) {
        RealmHolder.insertOrUpdate(item);
    }

    public static void delete(@NonNull String user) {
        RealmHolder.delete(user, OAuthToken.class);
    }
}
