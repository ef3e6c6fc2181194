/*
 * Converts API exchange-rate models into storage rows and back, stamping each row with the time of
 * conversion. Both directions share the rates list reference rather than copying it, so a change
 * made through one object is seen through the other.
 */
package com.lanlalio.app.a.room.entity;

import com.lanlalio.app.a.api.model.course.ExchangeRate;
import com.lanlalio.app.a.api.model.course.ExchangeRateValue;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ExchangeRateEntity {
    public Integer id;
    public String name;
    public Integer order;
    public List<ExchangeRateValue> rates;
    public DateTime lastUpdateDateTime;

    public static ExchangeRateEntity fromExchangeRate(final ExchangeRate exchangeRate) {
        final ExchangeRateEntity entity = new ExchangeRateEntity();

        entity.id = exchangeRate.id;
        entity.name = exchangeRate.name;
        entity.order = exchangeRate.order;
        entity.rates = exchangeRate.rates;

        // The timestamp records when the row was built, not a time from the API model, and
        // toExchangeRate does not carry it back.
        entity.lastUpdateDateTime = DateTime.now();

        return entity;
    }

    public static List<ExchangeRateEntity> fromExchangeRates(final List<ExchangeRate> exchangeRates) {
        // Null or empty input yields a new empty mutable list rather than null. Other input is
        // converted one element at a time, keeping the input order.
        if (exchangeRates == null || exchangeRates.isEmpty()) {
            return new ArrayList<>();
        }

        final List<ExchangeRateEntity> entities = new ArrayList<>();
        for (final ExchangeRate exchangeRate : exchangeRates) {
            entities.add(fromExchangeRate(exchangeRate));
        }

        return entities;
    }

    public ExchangeRate toExchangeRate() {
        final ExchangeRate exchangeRate = new ExchangeRate();

        exchangeRate.id = this.id;
        exchangeRate.name = this.name;
        exchangeRate.order = this.order;
        exchangeRate.rates = this.rates;

        return exchangeRate;
    }

}
