/*
 * Combines one widget's display settings with the name, currency rates and last update time of its
 * chosen exchange rate.
 */
package com.lanlalio.app.a.room.view;

import com.lanlalio.app.a.api.model.course.ExchangeRateValue;

import java.util.List;

import org.joda.time.DateTime;

public class WidgetExchangeRateInfoView {
    public int widgetId;
    public int rateType;
    public int theme;
    public int opacity;
    public String rateName;
    public List<ExchangeRateValue> rates;
    public DateTime lastUpdateDateTime;
}
