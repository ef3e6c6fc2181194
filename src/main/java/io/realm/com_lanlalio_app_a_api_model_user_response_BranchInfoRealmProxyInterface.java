/*
 * Declares a getter and a setter for each stored field of a branch record, named realmGet$ or
 * realmSet$ plus the field name. Realm's proxy class implements them to read and write the stored
 * object.
 */
package io.realm;

/**
 * The boxed id may be null, while priority is a primitive int and always has a value.
 */
public interface com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$address();
    public void realmSet$address(String value);
    /**
     * The code is a String, so any leading zeros in it are kept.
     */
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$fax();
    public void realmSet$fax(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$officialName();
    public void realmSet$officialName(String value);
    public int realmGet$priority();
    public void realmSet$priority(int value);
    public String realmGet$tel();
    public void realmSet$tel(String value);
    public String realmGet$telPrefix();
    public void realmSet$telPrefix(String value);
}
