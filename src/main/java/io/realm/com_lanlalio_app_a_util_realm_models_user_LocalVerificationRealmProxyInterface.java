/*
 * Declares realmGet$ and realmSet$ accessors for a local verification record: an OTP id, user
 * name, secret, iv, alias and verification type as strings, plus a password length.
 */
package io.realm;

public interface com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface {

    public String realmGet$otpId();

    public void realmSet$otpId(String value);

    public String realmGet$userName();

    public void realmSet$userName(String value);

    public String realmGet$secret();

    public void realmSet$secret(String value);

    public String realmGet$iv();

    public void realmSet$iv(String value);

    public String realmGet$alias();

    public void realmSet$alias(String value);

    public String realmGet$verificationType();

    public void realmSet$verificationType(String value);

    /**
     * A boxed Integer, so the length may be null.
     */
    public Integer realmGet$passwordLength();

    public void realmSet$passwordLength(Integer value);
}
