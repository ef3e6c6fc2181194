/*
 * Response model that keeps a payment's init_date string and converts it first to a Joda DateTime
 * and then to an "HH:mm dd.MM.yyyy" display string.
 */
package com.lanlalio.app.a.api.model.mobilepay.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class MobilePaymentResult {

    @SerializedName("init_date")
    private String initDate;

    public DateTime getInitDate() {
        // A null or empty string gives null; any other string goes to the DateTime constructor,
        // which throws if it is not ISO formatted.
        return TextUtils.isEmpty(initDate) ? null : new DateTime(initDate);
    }

    public String getReadableDateTime() {
        DateTime time = getInitDate();

        if (time == null) {
            return null;
        }

        return time.toString(DateTimeFormat.forPattern("HH:mm dd.MM.yyyy"));
    }

}
