/*
 * Declares a getter and a setter for each stored field of a customer record, named realmGet$ or
 * realmSet$ plus the field name. Realm's proxy class implements them to read and write the stored
 * object.
 */
package io.realm;

/**
 * Customer keyed by customerId. Names are kept in both scripts, and birthDate is a plain string.
 */
public interface com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxyInterface {
    public Long realmGet$customerId();
    public void realmSet$customerId(Long value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    /**
     * The date is held as text, so reading it as a date is left to callers.
     */
    public String realmGet$birthDate();
    public void realmSet$birthDate(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$patronymicName();
    public void realmSet$patronymicName(String value);
    /**
     * Each En field mirrors one of the three names above.
     */
    public String realmGet$firstNameEn();
    public void realmSet$firstNameEn(String value);
    public String realmGet$lastNameEn();
    public void realmSet$lastNameEn(String value);
    public String realmGet$patronymicNameEn();
    public void realmSet$patronymicNameEn(String value);
}
