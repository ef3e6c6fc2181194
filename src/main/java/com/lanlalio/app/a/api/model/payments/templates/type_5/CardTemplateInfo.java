/*
 * Holds a card template payload and decides when it is complete: account id and card number are
 * always required, and card id and currency also when myCard is true.
 */
package com.lanlalio.app.a.api.model.payments.templates.type_5;

import android.text.TextUtils;

import com.lanlalio.app.a.api.model.payments.templates.TemplateInfo;

import java.math.BigDecimal;

public class CardTemplateInfo implements TemplateInfo {
    public BigDecimal amount;
    public Long cardId;
    public String cardNumber;
    public Long accId;
    public Integer currency;
    public Boolean nps;
    public Boolean myCard;
    public Boolean anotherCard;
    public String productName;
    public String XML;

    @Override
    public boolean isEmpty() {
        // Boolean.TRUE.equals treats a null myCard as false, so the extra checks apply only to an
        // explicit true.
        return accId == null || TextUtils.isEmpty(cardNumber)
                || (Boolean.TRUE.equals(myCard) && (cardId == null || currency == null));
    }
}
