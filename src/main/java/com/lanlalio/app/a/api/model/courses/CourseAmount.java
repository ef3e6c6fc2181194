/*
 * Wraps a single decimal amount, used as a Course's buy or sale value.
 */
package com.lanlalio.app.a.api.model.courses;

import java.math.BigDecimal;

public class CourseAmount {

    BigDecimal amount;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
