/*
 * One period's limit answer: an allow flag, a message and two system limits. The fields have
 * getters only, so code outside this package can read them but not set them.
 */
package com.lanlalio.app.a.api.model.courses;

import java.math.BigDecimal;

public class Border {

    Boolean allow;
    String message;
    BigDecimal sum; //Системный лимит накоплений
    Long sumOperation; //Системный лимит операций

    public String getMessage() {
        return message;
    }

    public Boolean getAllow() {
        return allow;
    }

    public BigDecimal getSum() {
        return sum;
    }

    public Long getSumOperation() {
        return sumOperation;
    }
}
