/*
 * Declares realmGet$ and realmSet$ accessors for a recently used multi-transfer card: a nullable
 * Long id, short name, number, bank and expiry as strings, and a last send Date.
 */
package io.realm;

import java.util.Date;

public interface com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxyInterface {

    public Long realmGet$id();

    public void realmSet$id(Long value);

    public String realmGet$shortname();

    public void realmSet$shortname(String value);

    public String realmGet$number();

    public void realmSet$number(String value);

    public String realmGet$bank();

    public void realmSet$bank(String value);

    public String realmGet$expire();

    public void realmSet$expire(String value);

    public Date realmGet$lastSendDate();

    public void realmSet$lastSendDate(Date value);
}
