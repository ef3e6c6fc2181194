/*
 * Holds a user's PIN app-lock in Realm, one record per user name, with the stored secret and the
 * PIN length, set through the full constructor or directly on the public fields.
 */
package com.lanlalio.app.a.util.realm.models.user;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

/**
 * RealmObject, описывающий блокировку приложения (по пин-коду)
 */
@SuppressWarnings("NullableProblems")
public class LockPin extends RealmObject {
    @PrimaryKey
    @RealmField(name = "user_name")
    public String userName; // логин пользователя

    /**
     * Boxed, so it may be null.
     */
    @RealmField(name = "password_length")
    public Integer passwordLength;

    public String secret;

    /**
     * Конструктор для Realm
     */
    @SuppressWarnings("unused")
    public LockPin() {
    }

    public LockPin(String userName, String secret, Integer passwordLength) {
        this.userName = userName;
        this.secret = secret;
        this.passwordLength = passwordLength;
    }
}
