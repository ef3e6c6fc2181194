/*
 * Declares realmGet$ and realmSet$ accessors for PIN attempt state: user name, a non-null int
 * count and an endsIn Date.
 */
package io.realm;

import java.util.Date;

public interface com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxyInterface {

    public String realmGet$userName();

    public void realmSet$userName(String value);

    public int realmGet$count();

    public void realmSet$count(int value);

    public Date realmGet$endsIn();

    public void realmSet$endsIn(Date value);
}
