/*
 * Holds a transfer template with source and target account ids and an amount; it is empty when
 * either id is null.
 */
package com.lanlalio.app.a.api.model.payments.templates.type_6;

import com.lanlalio.app.a.api.model.payments.templates.TemplateInfo;

import java.math.BigDecimal;

public class TransferTemplateInfo implements TemplateInfo {
    public Long accFromId;
    public Long accToId;
    public BigDecimal amount;
    public String XML;

    @Override
    public boolean isEmpty() {
        return accFromId == null || accToId == null;
    }
}
