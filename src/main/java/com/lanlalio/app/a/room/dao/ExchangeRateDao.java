package com.lanlalio.app.a.room.dao;

import com.lanlalio.app.a.room.entity.ExchangeRateEntity;

import io.reactivex.rxjava3.core.Maybe;

import java.util.List;

/**
 * The cached rate lists (table exchange_rate). Implemented by ExchangeRateDao_Impl.
 */
public interface ExchangeRateDao {

    /**
     * Every stored rate list in its display order; an empty cache gives an empty list.
     */
    Maybe<List<ExchangeRateEntity>> getAll();

    /**
     * Replaces the whole cache with the given lists in one transaction. Blocking: call it off the
     * main thread.
     */
    void deleteAllAndInsert(List<ExchangeRateEntity> exchangeRates);
}
