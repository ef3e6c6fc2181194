/*
 * Getter and setter pairs for one account linked to a card.
 */
package io.realm;

public interface com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    /**
     * isDefault is a primitive boolean with no null state, while id, currency, balance and
     * overdraft can be null.
     */
    public boolean realmGet$isDefault();
    public void realmSet$isDefault(boolean value);
    public Integer realmGet$currency();
    public void realmSet$currency(Integer value);
    public String realmGet$balance();
    public void realmSet$balance(String value);
    public String realmGet$overdraft();
    public void realmSet$overdraft(String value);
}
