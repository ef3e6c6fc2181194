/*
 * Declares realmGet$ and realmSet$ accessors for each stored field of the RRIC value model: the
 * same fields as the basket value plus a selection flag and a contract number.
 */
package io.realm;

public interface com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxyInterface {

    public Long realmGet$idTemplate();

    public void realmSet$idTemplate(Long value);

    public String realmGet$name();

    public void realmSet$name(String value);

    /**
     * A primitive boolean, so unlike the boxed id fields it always holds true or false.
     */
    public boolean realmGet$isSelected();

    public void realmSet$isSelected(boolean value);

    public long realmGet$calculationTime();

    public void realmSet$calculationTime(long value);

    public Long realmGet$idCalculation();

    public void realmSet$idCalculation(Long value);

    public Long realmGet$idPayment();

    public void realmSet$idPayment(Long value);

    /**
     * Amount and commission are held as strings, not numeric types.
     */
    public String realmGet$amount();

    public void realmSet$amount(String value);

    public String realmGet$commission();

    public void realmSet$commission(String value);

    public String realmGet$numberContract();

    public void realmSet$numberContract(String value);

    public String realmGet$data();

    public void realmSet$data(String value);

    public String realmGet$icon();

    public void realmSet$icon(String value);
}
