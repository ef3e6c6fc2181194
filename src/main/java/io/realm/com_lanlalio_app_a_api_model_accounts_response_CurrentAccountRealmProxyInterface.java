/*
 * Declares a getter and setter pair for each persisted field of a current account, named realmGet$
 * and realmSet$ plus the field name, through which Realm's object proxy reads and writes that
 * field.
 */
package io.realm;

public interface com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$balance();
    public void realmSet$balance(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$number();
    public void realmSet$number(String value);
    public String realmGet$overdraft();
    public void realmSet$overdraft(String value);
    public Integer realmGet$branchId();
    public void realmSet$branchId(Integer value);
    public Integer realmGet$currencyId();
    public void realmSet$currencyId(Integer value);
    /**
     * This flag is a primitive boolean, unlike the boxed Long and Integer fields, so it cannot be
     * null and its setter always takes a value.
     */
    public boolean realmGet$isBalanceWithOverdraft();
    public void realmSet$isBalanceWithOverdraft(boolean value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
