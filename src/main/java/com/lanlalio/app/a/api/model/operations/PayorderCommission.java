/*
 * Status response that also carries the commission amount for a pay order.
 */
package com.lanlalio.app.a.api.model.operations;

import com.lanlalio.app.a.api.model.Status;

import java.math.BigDecimal;

public class PayorderCommission extends Status {
    public BigDecimal commission;

}
