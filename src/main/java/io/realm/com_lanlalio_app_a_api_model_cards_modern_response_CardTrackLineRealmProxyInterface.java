/*
 * Getter and setter pairs for one line of a card's tracking history: its type, date and
 * description, two boxed flags that can be null, and an address and phone.
 */
package io.realm;

public interface com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxyInterface {
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * The date is stored as a String, not as a date type.
     */
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public Boolean realmGet$planned();
    public void realmSet$planned(Boolean value);
    public Boolean realmGet$canBePickedUp();
    public void realmSet$canBePickedUp(Boolean value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
}
