/*
 * Holds buy and sale account ids as strings plus both amounts. It is empty only when either id is
 * null, and the getters turn the ids into Long values.
 */
package com.lanlalio.app.a.api.model.payments.templates.type_4;

import com.lanlalio.app.a.api.model.payments.templates.TemplateInfo;

import java.math.BigDecimal;

public class ExchangeTemplateInfo implements TemplateInfo {
    public String accBuyId;
    public String accSaleId;
    public BigDecimal amountBuy;
    public BigDecimal amountSale;
    public String XML;

    @Override
    public boolean isEmpty() {
        return accBuyId == null || accSaleId == null;
    }

    public Long getAccountBuyId() {
        // Any parse failure, such as a null id or "12a", yields null instead of throwing, while
        // "123" yields 123. A non-numeric id still passes isEmpty but comes back null here.
        try {
            return Long.parseLong(accBuyId);
        } catch (Exception e) {
            return null;
        }
    }

    public Long getAccountSaleId() {
        try {
            return Long.parseLong(accSaleId);
        } catch (Exception e) {
            return null;
        }
    }
}
