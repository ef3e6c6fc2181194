/*
 * A named, ordered group of exchange rate values; the JSON key courses fills the rates list.
 */
package com.lanlalio.app.a.api.model.course;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeRate {

    public Integer id;
    public String name;
    public Integer order;

    @SerializedName("courses")
    public List<ExchangeRateValue> rates;
}
