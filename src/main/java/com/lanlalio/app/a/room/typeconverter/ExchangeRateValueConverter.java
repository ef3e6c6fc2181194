/*
 * Turns a list of exchange rate values into JSON text and back with one shared Gson instance. Null
 * maps to null in both directions, so a missing list stays missing.
 */
package com.lanlalio.app.a.room.typeconverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalio.app.a.api.model.course.ExchangeRateValue;

import java.util.List;

public class ExchangeRateValueConverter {
    private static final Gson GSON = new Gson();

    public static List<ExchangeRateValue> fromJsonString(final String json) {
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the element type, so Gson builds
        // ExchangeRateValue objects rather than generic maps.
        return GSON.fromJson(json, new TypeToken<List<ExchangeRateValue>>() {
        }.getType());
    }

    public static String toJsonString(final List<ExchangeRateValue> exchangeRateValueList) {
        if (exchangeRateValueList == null) {
            return null;
        }
        return GSON.toJson(exchangeRateValueList);
    }
}
