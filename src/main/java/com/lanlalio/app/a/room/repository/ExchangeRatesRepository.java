/*
 * Keeps the locally stored exchange rates. Incoming API lists are filtered in place to allowed
 * rate types and supported currencies, then replace the whole table in one transaction. Reads come
 * back as API models through a Maybe, and one instance per process wraps the shared database.
 */
package com.lanlalio.app.a.room.repository;

import android.content.Context;

import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.api.model.course.ExchangeRate;
import com.lanlalio.app.a.room.AppDatabase;
import com.lanlalio.app.a.room.entity.ExchangeRateEntity;

import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ExchangeRatesRepository {

    /**
     * Rate ids kept by filterExchangeRates; an item with any other id is removed.
     */
    public static final List<Integer> ALLOWED_RATE_TYPES =
            Arrays.asList(1, 2, 4, 7);
    private static volatile ExchangeRatesRepository INSTANCE;
    private final AppDatabase appDatabase;

    private ExchangeRatesRepository() {
        throw new RuntimeException("Stub!");
    }

    private ExchangeRatesRepository(final AppDatabase appDatabase) {
        this.appDatabase = appDatabase;
    }

    /**
     * Double-checked locking on the volatile field makes concurrent first calls create exactly one
     * repository. The context passed on later calls is ignored.
     */
    public static ExchangeRatesRepository getRepository(final Context context) {
        if (INSTANCE == null) {
            synchronized (ExchangeRatesRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ExchangeRatesRepository(AppDatabase.getDatabase(context));
                }
            }
        }
        return INSTANCE;
    }

    public void updateExchangeRates(final List<ExchangeRate> exchangeRates) {
        // Filtering mutates the caller's list before conversion, so the caller sees the removals
        // too. The write is handed to the transaction executor, and this method returns without
        // waiting for it.
        filterExchangeRates(exchangeRates);

        this.appDatabase.getTransactionExecutor().execute(() ->
                this.appDatabase.exchangeRateDao().deleteAllAndInsert(ExchangeRateEntity.fromExchangeRates(exchangeRates))
        );
    }

    public static void filterExchangeRates(final List<ExchangeRate> exchangeRates) {
        // Removes outer items whose id is not allowed, e.g. ids 1, 3, 7 become 1, 7. It then trims
        // each remaining item's rates to supported currencies. Both lists must support removal,
        // because filtering deletes through their iterators.
        CollectionUtils.filter(exchangeRates, exchangeRate -> ALLOWED_RATE_TYPES.contains(exchangeRate.id));
        for (ExchangeRate exchangeRate : exchangeRates) {
            CollectionUtils.filter(exchangeRate.rates, rateValue -> AppConstants.Currency.SUPPORTED_CURRENCIES.contains(rateValue.id));
        }
    }

    /**
     * Converts stored entities back to API models. Their update timestamps are not carried over.
     * An empty table completes without a value.
     */
    public Maybe<List<ExchangeRate>> getAll() {
        return this.appDatabase.exchangeRateDao().getAll().flatMap(exchangeRateEntities -> {
            if (exchangeRateEntities == null
                    || exchangeRateEntities.isEmpty()) {
                return Maybe.empty();
            }
            // Each entity is mapped through toExchangeRate, and the results are copied into an
            // ArrayList so callers receive a concrete List.
            return Maybe.just(new ArrayList<>(CollectionUtils.collect(exchangeRateEntities, ExchangeRateEntity::toExchangeRate)));
        });
    }
}
