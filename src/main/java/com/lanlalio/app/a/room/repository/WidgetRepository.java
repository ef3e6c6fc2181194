/*
 * Gives widgets access to their stored settings: add a widget, look one up by id, delete it, or
 * observe a combined view of its settings and rate data. Every call goes through the widget DAO of
 * one shared database. Only deletion is dispatched here, to the query executor; the other calls
 * return Rx types for the caller to subscribe to.
 */
package com.lanlalio.app.a.room.repository;

import android.content.Context;

import com.lanlalio.app.a.room.AppDatabase;
import com.lanlalio.app.a.room.dto.WidgetExchangeRatesDTO;
import com.lanlalio.app.a.room.entity.WidgetExchangeRatesEntity;
import com.lanlalio.app.a.room.view.WidgetExchangeRateInfoView;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

public class WidgetRepository {
    private static volatile WidgetRepository INSTANCE;
    private final AppDatabase appDatabase;

    private WidgetRepository() {
        throw new RuntimeException("Stub!");
    }

    private WidgetRepository(final AppDatabase appDatabase) {
        this.appDatabase = appDatabase;
    }

    /**
     * Same double-checked singleton as the exchange rate repository; only the first call's context
     * is used.
     */
    public static WidgetRepository getRepository(final Context context) {
        if (INSTANCE == null) {
            synchronized (WidgetRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WidgetRepository(AppDatabase.getDatabase(context));
                }
            }
        }
        return INSTANCE;
    }

    public Completable addWidget(final int widgetId, final int exchangeRateType, final int theme, final int opacity) {
        return this.appDatabase.widgetExchangeRatesDao().addNewWidget(widgetId, exchangeRateType, theme, opacity);
    }

    public Maybe<WidgetExchangeRatesDTO> getWidgetById(final int widgetId) {
        // map runs only when the DAO's Maybe emits a row; an empty or failed Maybe passes through
        // unchanged.
        return this.appDatabase.widgetExchangeRatesDao()
                .getWidgetById(widgetId)
                .map(WidgetExchangeRatesEntity::toWidgetExchangeRatesDTO);
    }

    public void deleteWidgetById(final int widgetId) {
        // Fire-and-forget: the delete runs on the query executor rather than the transaction
        // executor, and the caller gets no completion signal or error.
        this.appDatabase.getQueryExecutor().execute(() -> this.appDatabase.widgetExchangeRatesDao().deleteById(widgetId));
    }

    public Flowable<WidgetExchangeRateInfoView> getFlowableExchangeRatesWidgetInfo(final int widgetId) {
        return this.appDatabase.widgetExchangeRatesDao().getDistinctWidgetExchangeRateInfo(widgetId);
    }
}
