/*
 * Plain holder pairing a decimal commission amount with an integer currency.
 */
package com.lanlalio.app.a.api.model.cards.modern.response;

import java.math.BigDecimal;

public class CommissionHolder {
    public BigDecimal amount;
    public Integer currency;

}
