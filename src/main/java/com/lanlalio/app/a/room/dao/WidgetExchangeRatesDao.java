package com.lanlalio.app.a.room.dao;

import com.lanlalio.app.a.room.entity.WidgetExchangeRatesEntity;
import com.lanlalio.app.a.room.view.WidgetExchangeRateInfoView;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

/**
 * The widgets' settings (table widget_exchange_rate) and their join with the cached rates (view
 * WidgetExchangeRateInfoView). Implemented by WidgetExchangeRatesDao_Impl.
 */
public interface WidgetExchangeRatesDao {

    /**
     * Stores the settings of a widget; settings already stored for that id are replaced.
     */
    Completable addNewWidget(int widgetId, int exchangeRateType, int theme, int opacity);

    /**
     * Completes empty when no settings are stored for the id.
     */
    Maybe<WidgetExchangeRatesEntity> getWidgetById(int widgetId);

    /**
     * Blocking: call it off the main thread. Returns the number of rows deleted.
     */
    int deleteById(int widgetId);

    /**
     * The widget's row of the view, emitted at subscription and again after every write to either
     * table. Nothing is emitted while the widget or its rate list is missing (inner join).
     */
    Flowable<WidgetExchangeRateInfoView> getDistinctWidgetExchangeRateInfo(int widgetId);
}
