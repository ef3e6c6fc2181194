/*
 * Posting or hold payload from the push data. It is turned into a notification title chosen by
 * direction, undo flag and hold flag, and a body formatted from amount and currency.
 */
package com.lanlalio.app.a.util.notification;

import android.content.res.Resources;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.util.AmountUtils;

import java.math.BigDecimal;

public class NotificationOperation {
    Long id;
    String direction;
    BigDecimal amount;
    String currency;
    Boolean undo;

    public Long getId() {
        return id;
    }

    public String getDirection() {
        return direction;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String formatTitle(Boolean isHold, Resources resources) {
        // A missing undo flag is treated as false, and stored that way, before the string is
        // picked.
        if (undo == null)
            undo = false;
        if (!isHold) {
            // For example, direction "-" with undo true gives the withdrawals-undo string; any
            // direction other than "+" or "-" gives the unknown string, whether or not it is a
            // hold.
            switch (direction) {
                case "+":
                    return resources.getString(undo ? R.string.operation_refill_undo : R.string.operation_refill);
                case "-":
                    return resources.getString(undo ? R.string.operation_withdrawals_undo : R.string.operation_withdrawals);
                default:
                    return resources.getString(undo ? R.string.operation_unknown_undo : R.string.operation_unknown);
            }
        } else {
            switch (direction) {
                case "+":
                    return resources.getString(undo ? R.string.operation_refill_hold_undo : R.string.operation_refill_hold);
                case "-":
                    return resources.getString(undo ? R.string.operation_withdrawals_hold_undo : R.string.operation_withdrawals_hold);
                default:
                    return resources.getString(undo ? R.string.operation_unknown_undo : R.string.operation_unknown);
            }
        }
    }
    /**
     * Delegates to AmountUtils with the raw amount and the currency text.
     */
    public String formatBody() {
        return AmountUtils.getDisplayAmount(amount, currency);
    }
}
