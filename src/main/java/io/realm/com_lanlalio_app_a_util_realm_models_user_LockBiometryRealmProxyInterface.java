/*
 * Declares realmGet$ and realmSet$ accessors for four string fields of the biometry lock model:
 * user name, secret, iv and alias.
 */
package io.realm;

public interface com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxyInterface {

    public String realmGet$userName();

    public void realmSet$userName(String value);

    public String realmGet$secret();

    public void realmSet$secret(String value);

    public String realmGet$iv();

    public void realmSet$iv(String value);

    public String realmGet$alias();

    public void realmSet$alias(String value);
}
