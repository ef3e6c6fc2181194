/*
 * Declares realmGet$ and realmSet$ accessors for a PIN lock: user name, secret string and a
 * password length that may be null.
 */
package io.realm;

public interface com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxyInterface {

    public String realmGet$userName();

    public void realmSet$userName(String value);

    public String realmGet$secret();

    public void realmSet$secret(String value);

    public Integer realmGet$passwordLength();

    public void realmSet$passwordLength(Integer value);
}
