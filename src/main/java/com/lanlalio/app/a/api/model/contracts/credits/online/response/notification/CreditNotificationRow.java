/*
 * One labelled row of a credit notification, whose raw value getDisplayValue turns into text
 * according to the row type.
 */
package com.lanlalio.app.a.api.model.contracts.credits.online.response.notification;

import android.text.TextUtils;

import com.lanlalio.app.a.util.F;

import java.io.Serializable;
import java.math.BigDecimal;

public class CreditNotificationRow implements Serializable {

    public CreditNotificationRowType type;

    public String title;
    public Object value;
    public String unit;

    /**
     * Returns null when value is null; amount values go through String.valueOf and BigDecimal
     * before F.format, so non-numeric text throws NumberFormatException, and a non-empty unit is
     * appended after a space, e.g. value 12 with unit "mo" gives "12 mo".
     */
    public String getDisplayValue() {
        if (value == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        switch (type) {
            case string:
            case number:
            case html:
                result.append(value);
                break;
            case amount:
                result.append(F.format(new BigDecimal(String.valueOf(value))));
                break;
        }
        if (!TextUtils.isEmpty(unit)) {
            result.append(String.format(" %s", unit));
        }
        return result.toString();
    }
}
