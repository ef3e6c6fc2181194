/*
 * Holds one account or card entry for display, on top of Amount. Its two methods build the label
 * shown for the entry: an account label falls back from the name to the formatted number, and a
 * card label is the number plus an optional card name.
 */
package com.lanlalio.app.a.api.model.accounts;

import android.text.TextUtils;

import com.lanlalio.app.a.api.model.Amount;
import com.lanlalio.app.a.util.AccountUtils;

public class AccountItem extends Amount {
    public Long id;
    public String accountName;
    public String cardName;
    public String number;
    public int icon;
    public boolean isCard = false;

    public String getDisplayAccountIdentifier() {
        if (!TextUtils.isEmpty(accountName)) {
            return accountName;
        } else {
            return AccountUtils.getNumberFormatted(number);
        }
    }

    public String getDisplayCardIdentifier() {
        StringBuilder result = new StringBuilder();
        result.append(number);
        if (!TextUtils.isEmpty(cardName)) {
            // For example, number "1234" with cardName "Visa" gives "1234 (Visa)"; an empty or
            // null cardName leaves just "1234".
            result.append(String.format(" (%s)", cardName));
        }
        return result.toString();
    }
}
