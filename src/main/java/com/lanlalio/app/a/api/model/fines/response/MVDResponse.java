/*
 * Models one fine record read from JSON and formats its dates and protocol label for display. Date
 * strings stay raw and are parsed with Joda on every call. getNumberFormatted reuses
 * getProtocolDateFormatted. getPaymentTag picks its tag from whether any photos exist.
 */
package com.lanlalio.app.a.api.model.fines.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MVDResponse implements Serializable {

    @SerializedName("id")
    public String mvdId;
    public String uin;

    @SerializedName("offence_date")
    public String offenceDate; // Дата нарушения

    @SerializedName("enactment_date")
    public String enactmentDate; // Дата постановления

    public String place;
    @SerializedName("photos")
    public List<FinePhoto> photosUrls;

    @SerializedName("branch_id")
    public Integer branchId;

    public BigDecimal amount;
    public String description;
    public KOAPArticle article;

    // Номер протокола
    @SerializedName("protocol_number")
    public String protocolNumber;

    public Double longitude;
    public Double latitude;

    /**
     * Starts with an empty photo list, which getPaymentTag reads as having no photos.
     */
    public MVDResponse() {
        photosUrls = new ArrayList<>();
    }

    /**
     * A number "A1" with an enactment date set gives "Протокол A1 от dd.MM.yyyy". An empty number
     * gives plain "Протокол", even when a date exists.
     */
    public String getNumberFormatted() {
        if (TextUtils.isEmpty(protocolNumber)) {
            return "Протокол";
        }
        String result = String.format("Протокол %s", protocolNumber);
        StringBuilder formatted = new StringBuilder(result);
        if (!TextUtils.isEmpty(enactmentDate)) {
            formatted.append(String.format(" от %s", getProtocolDateFormatted()));
        }
        return formatted.toString();
    }

    /**
     * An empty offenceDate returns null, and a malformed one throws from the Joda parser. withTime
     * appends " HH:mm" to the dd.MM.yyyy pattern.
     */
    public String getOffenceDateFormatted(boolean withTime) {
        if (TextUtils.isEmpty(offenceDate)) {
            return null;
        }

        return new DateTime(offenceDate).toString(getDateFormatter(withTime));
    }

    public String getProtocolDateFormatted() {
        if (TextUtils.isEmpty(enactmentDate)) {
            return null;
        }

        return new DateTime(enactmentDate).toString(getDateFormatter(false));
    }

    /**
     * Builds a new formatter on each call. The date-only and date-time variants differ only in the
     * pattern string.
     */
    private DateTimeFormatter getDateFormatter(boolean withTime) {
        return DateTimeFormat.forPattern("dd.MM.yyyy" + (withTime ? " HH:mm" : ""));
    }

    /**
     * A non-empty photo list selects "safe_city". A null or empty list selects "gai".
     */
    public String getPaymentTag() {
        return photosUrls != null && !photosUrls.isEmpty() ? "safe_city" : "gai";
    }

}
