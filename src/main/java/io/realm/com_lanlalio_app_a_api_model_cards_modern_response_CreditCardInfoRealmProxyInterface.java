/*
 * Getter and setter pairs for six CreditCardInfo fields, in the same realmGet$/realmSet$ form the
 * proxy classes use to read a model's values.
 */
package io.realm;

public interface com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface {
    public Long realmGet$contract();
    public void realmSet$contract(Long value);
    /**
     * Amounts and the end date are held as strings, not numbers.
     */
    public String realmGet$availableAmount();
    public void realmSet$availableAmount(String value);
    public String realmGet$debt();
    public void realmSet$debt(String value);
    public String realmGet$gracePeriodEnd();
    public void realmSet$gracePeriodEnd(String value);
    public Integer realmGet$currency();
    public void realmSet$currency(Integer value);
    public String realmGet$message();
    public void realmSet$message(String value);
}
