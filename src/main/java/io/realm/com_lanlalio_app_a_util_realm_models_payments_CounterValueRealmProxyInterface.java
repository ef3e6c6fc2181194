/*
 * Declares get and set accessors for a counter value's String id and nullable Integer value.
 */
package io.realm;

public interface com_lanlalio_app_a_util_realm_models_payments_CounterValueRealmProxyInterface {

    public String realmGet$id();

    public void realmSet$id(String value);

    public Integer realmGet$value();

    public void realmSet$value(Integer value);
}
