package com.lanlalio.app.a.util.realm.models.user;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

/**
 * Сущность, описывающая блокировку приложения (по биометрии)
 */
@SuppressWarnings({"NullableProblems", "WeakerAccess"})
public class LockBiometry extends RealmObject {
    // One lock record per user name.
    @PrimaryKey
    @RealmField(name = "user_name")
    public String userName; // логин пользователя

    public String alias;    // алиас для хранения секрета, необходимого для разблокировки на устройстве

    public String iv;

    public String secret;

    /**
     * Конструктор для Realm
     */
    @SuppressWarnings("unused")
    public LockBiometry() {
    }

    public LockBiometry(String userName, String secret, String IV) {
        this.userName = userName;
        this.secret = secret;
        // The alias is derived from the login, e.g. "user1" gives "lock_user1"; the prefix differs
        // from the "totp_" aliases of LocalVerification.
        this.alias = String.format("lock_%s", userName);
        this.iv = IV;
    }

    public String getAlias() {
        return alias;
    }
}
