/*
 * Stores one user's local verification in Realm, keyed by user name: its type (biometry or
 * password), OTP id, storage alias, secret, IV and password length. passwordBuilder and
 * biometryBuilder create a holder instance and an inner Builder bound to it. The Builder fixes the
 * type first, each setter writes straight into the holder's fields, and build() copies them into a
 * new instance. Because setOtpId checks the type, an alias is derived only for biometry records,
 * and cascadeDelete removes the record itself from Realm.
 */
package com.lanlalio.app.a.util.realm.models.user;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.util.realm.interfaces.CascadeDeletable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Локальная верификация, данные которой хранятся в базе данных приложения
 */
@SuppressWarnings("NullableProblems")
public class LocalVerification extends RealmObject implements Serializable, CascadeDeletable {
    /**
     * Values kept in verificationType; setOtpId compares against TYPE_BIOMETRY to decide whether
     * to derive an alias.
     */
    public static final String TYPE_BIOMETRY = "biometry";
    public static final String TYPE_PASSWORD = "password";

    /**
     * One record per user name; the same key name is used for the Realm column and the Gson field.
     */
    @PrimaryKey
    @RealmField(name = "user_name")
    @SerializedName("user_name")
    private String userName;

    @RealmField(name = "verification_type")
    private String verificationType; // TYPE_BIOMETRY или TYPE_PASSWORD

    @RealmField(name = "otp_id")
    private String otpId; // идентификатор OTP

    @RealmField(name = "otp_alias")
    private String alias;  // алиас для хранение

    @RealmField(name = "secret")
    private String secret;

    @RealmField(name = "otp_iv")
    private String iv;

    /**
     * Boxed so it stays null when no length was given.
     */
    @RealmField(name = "password_length")
    private Integer passwordLength; // длина пароля

    /**
     * Конструктор для Realm
     */
    @SuppressWarnings("unused")
    public LocalVerification() {
    }

    /**
     * Конструктор. Принимает логин пользователя
     *
     * @param userName логин пользователя
     */
    public LocalVerification(String userName) {
        this.userName = userName;
    }

    /**
     * Возвращает Builder для верификации с паролем
     */
    public static Builder passwordBuilder(String userName) {
        // The holder created here is not what callers get back; the Builder fills it and build()
        // copies it out.
        return new LocalVerification(userName)
                .new Builder(LocalVerification.TYPE_PASSWORD);

    }

    /**
     * Возвращает Builder для верификации с биометрией
     */
    public static Builder biometryBuilder(String userName) {
        return new LocalVerification(userName)
                .new Builder(LocalVerification.TYPE_BIOMETRY);

    }

    /**
     * Класс для создания LocalVerification
     */
    public class Builder {
        /**
         * Private, so a Builder exists only through the two factories; the type is set here,
         * before any setter runs, so setOtpId can see it.
         */
        private Builder(String verificationType) {
            LocalVerification.this.verificationType = verificationType;
        }

        public Builder setOtpId(String otpId) {
            LocalVerification.this.otpId = otpId;

            // для биометрии задаём alias по идентификатору OTP
            if (LocalVerification.TYPE_BIOMETRY.equals(getVerificationType())) {
                // For example otpId "42" gives alias "totp_42"; password records keep a null
                // alias.
                alias = String.format("totp_%s", otpId);
            }
            return this;
        }

        public Builder setSecret(String secret) {
            LocalVerification.this.secret = secret;
            return this;
        }

        public Builder setIV(String IV) {
            iv = IV;
            return this;
        }

        public Builder setPasswordLength(String passwordLength) {
            // Null or empty input leaves the current value; "6" becomes 6, while text such as
            // "abc" fails to parse and is ignored.
            if (!TextUtils.isEmpty(passwordLength)) {
                try {
                    return setPasswordLength(Integer.parseInt(passwordLength));
                } catch (NumberFormatException e) {
                    return this;
                }
            }

            return this;
        }

        public Builder setPasswordLength(Integer passwordLength) {
            LocalVerification.this.passwordLength = passwordLength;
            return this;
        }


        /**
         * Возвращает новый экземпляр LocalVerification
         */
        public LocalVerification build() {
            // A fresh object receives copies of the holder's fields, so later setter calls on this
            // Builder do not change an object already built, and each call returns a separate
            // instance.
            LocalVerification localVerification = new LocalVerification();
            localVerification.userName = getUserName();
            localVerification.verificationType = getVerificationType();
            localVerification.otpId = getOtpId();
            localVerification.alias = getAlias();
            localVerification.secret = getSecret();
            localVerification.iv = getIV();
            localVerification.passwordLength = getPasswordLength();
            return localVerification;
        }
    }

    public String getUserName() {
        return userName;
    }

    public String getVerificationType() {
        return verificationType;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getAlias() {
        return alias;
    }

    public String getSecret() {
        return secret;
    }

    public String getIV() {
        return iv;
    }

    public Integer getPasswordLength() {
        return passwordLength;
    }

    @Override
    public void cascadeDelete() {
        // Realm allows this only on a managed object; calling it on an unmanaged instance, such as
        // one fresh from build(), makes Realm throw.
        deleteFromRealm();
    }

    /**
     * Тип верификации
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface VerificationType {
    }
}
