/*
 * Getter and setter pairs through which the proxy reads and writes branch and office on both
 * managed and plain objects.
 */
package io.realm;

public interface com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface {
    public Integer realmGet$branch();
    public void realmSet$branch(Integer value);
    public String realmGet$office();
    public void realmSet$office(String value);
}
