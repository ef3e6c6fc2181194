/*
 * Creates a fresh row factory per request, handing it the application context and the intent that
 * carries the three payload extras named by these keys.
 */
package com.lanlalio.app.a.widget.exchangerates;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class ExchangeRatesWidgetService extends RemoteViewsService {
    public static final String INTENT_RATES_PAYLOAD = "rates_payload";
    public static final String INTENT_RATE_TYPE_PAYLOAD = "rate_type_payload";
    public static final String INTENT_THEME_PAYLOAD = "theme_payload";

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ExchangeRatesWidgetRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}
