/*
 * Caches a credit card's limit state in Realm, keyed by contract number, with the amounts and the
 * grace-period end stored as raw strings. Getters parse the amounts through AmountUtils and derive
 * the overall limit as available plus debt. From those they compute the share of the limit still
 * free. The display methods format each figure with the card's currency, and the
 * realmGet$/realmSet$ methods give Realm plain field access.
 */
package com.lanlalio.app.a.api.model.cards.modern.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.AmountRepresentable;
import com.lanlalio.app.a.util.AmountUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CreditCardInfo extends RealmObject implements AmountRepresentable,
        com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface {
    /**
     * Primary key, so Realm holds at most one record per contract.
     */
    @PrimaryKey
    public Long contract;
    @SerializedName("available_amount")
    @RealmField(name = "available_amount")
    public String availableAmount;
    public String debt;
    public Integer currency;
    @SerializedName("grace_period_end")
    @RealmField(name = "grace_period_end")
    public String gracePeriodEnd;
    public String message;

    public BigDecimal getAvailableAmount() {
        return AmountUtils.getAmount(availableAmount);
    }

    public BigDecimal getDebt() {
        return AmountUtils.getAmount(debt);
    }

    public BigDecimal getOverallLimit() {
        // The overall limit is rebuilt rather than stored: an available 30000 plus a debt of 20000
        // gives 50000.
        return getAvailableAmount().add(getDebt());
    }

    public String getGracePeriodEnd() {
        if (TextUtils.isEmpty(gracePeriodEnd))
            return null;
        // Reformats an ISO local date-time into the day.month.year hours:minutes pattern;
        // malformed text makes the LocalDateTime constructor throw.
        final DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");
        return new LocalDateTime(gracePeriodEnd).toString(formatter);
    }

    public float getRemainedLimitPercent() {
        final BigDecimal overallLimit = getOverallLimit();
        // compareTo is used instead of equals because BigDecimal equals also compares scale, so
        // 0.00 would not match ZERO. This check guards the division below against a zero overall
        // limit.
        if (BigDecimal.ZERO.compareTo(overallLimit) == 0)
            return 0f;
        // divide with only a RoundingMode keeps the dividend's scale, so the ratio is rounded to
        // that many decimals: 30000.00 over 50000.00 gives 0.60, returned as 0.6f.
        return getAvailableAmount().divide( getOverallLimit(), RoundingMode.HALF_UP).floatValue();
    }

    @Override
    public String getDisplayAmount() {
        return AmountUtils.getDisplayAmount(getAvailableAmount(), currency);
    }

    public String getDisplayDebt() {
        return AmountUtils.getDisplayAmount(getDebt(), currency);
    }

    public String getDisplayOverall() {
        return AmountUtils.getDisplayAmount(getOverallLimit(), currency);
    }

    @Override
    public Long realmGet$contract() {
        return this.contract;
    }

    @Override
    public void realmSet$contract(Long value) {
        this.contract = value;
    }

    @Override
    public String realmGet$availableAmount() {
        return this.availableAmount;
    }

    @Override
    public void realmSet$availableAmount(String value) {
        this.availableAmount = value;
    }

    @Override
    public String realmGet$debt() {
        return this.debt;
    }

    @Override
    public void realmSet$debt(String value) {
        this.debt = value;
    }

    @Override
    public String realmGet$gracePeriodEnd() {
        return this.gracePeriodEnd;
    }

    @Override
    public void realmSet$gracePeriodEnd(String value) {
        this.gracePeriodEnd = value;
    }

    @Override
    public Integer realmGet$currency() {
        return this.currency;
    }

    @Override
    public void realmSet$currency(Integer value) {
        this.currency = value;
    }

    @Override
    public String realmGet$message() {
        return this.message;
    }

    @Override
    public void realmSet$message(String value) {
        this.message = value;
    }

}
