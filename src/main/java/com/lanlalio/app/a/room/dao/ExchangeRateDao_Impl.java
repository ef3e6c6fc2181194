/*
 * Maps the exchange_rate table to ExchangeRateEntity objects. The constructor builds an insert
 * adapter and a delete statement. deleteAllAndInsert runs both inside one outer transaction, and
 * getAll reads every row back in order of the order column. The rates and last_update_date_time
 * columns hold text written by the two converters in bind and parsed back in getAll, so both sides
 * must agree on the format.
 */
package com.lanlalio.app.a.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlalio.app.a.room.entity.ExchangeRateEntity;
import com.lanlalio.app.a.room.typeconverter.ExchangeRateValueConverter;
import com.lanlalio.app.a.room.typeconverter.LocalDateTimeValueConverter;

import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written by hand in the form room-compiler gives (the entities carry no Room annotations).
 * Columns of exchange_rate: see AppDatabase_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExchangeRateDao_Impl implements ExchangeRateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExchangeRateEntity> __insertionAdapterOfExchangeRateEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ExchangeRateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds one entity to the five placeholders in column order. With INSERT OR REPLACE, a row
    // that clashes on a unique key is replaced rather than failing the insert.
    this.__insertionAdapterOfExchangeRateEntity = new EntityInsertionAdapter<ExchangeRateEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `exchange_rate` (`exchange_rate_id`,`name`,`order`,`rates`,`last_update_date_time`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ExchangeRateEntity value) {
        // Nullable fields bind SQL NULL instead of throwing; id and order are Integer boxes,
        // unboxed only when present.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.order == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.order);
        }
        final String _tmp = ExchangeRateValueConverter.toJsonString(value.rates);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // NOT NULL column: a null time fails the insert (and the transaction).
        final String _tmp_1 = LocalDateTimeValueConverter.toJsonString(value.lastUpdateDateTime);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    // One compiled DELETE is reused through acquire and release, so each acquire must be paired
    // with a release in a finally block.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `exchange_rate`";
      }
    };
  }

  @Override
  public void deleteAllAndInsert(final List<ExchangeRateEntity> exchangeRates) {
    // The transactions that deleteAll and insertAll begin nest inside this one, so nothing commits
    // until the endTransaction below. If either step throws, setTransactionSuccessful is skipped
    // and the old rows stay.
    __db.beginTransaction();
    try {
      deleteAll();
      insertAll(exchangeRates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  private void insertAll(final List<ExchangeRateEntity> exchangeRates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the list entry by entry through the one adapter statement; an empty list leaves
      // the table empty after the delete.
      __insertionAdapterOfExchangeRateEntity.insert(exchangeRates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<List<ExchangeRateEntity>> getAll() {
    // Rows are sorted by order ascending, and SQLite places rows whose order is NULL before all
    // others.
    final String _sql = "SELECT * FROM `exchange_rate` ORDER BY `order`";
    // Nothing runs until subscription, on the subscriber's thread, and each subscription queries
    // again. With no rows the Maybe still succeeds, with an empty list.
    return Maybe.fromCallable(() -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Indexes are looked up by name once per query. A missing column throws, and the finally
        // block still closes the cursor and releases the statement.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_rate_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final int _cursorIndexOfRates = CursorUtil.getColumnIndexOrThrow(_cursor, "rates");
        final int _cursorIndexOfLastUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_date_time");
        final List<ExchangeRateEntity> _result = new ArrayList<ExchangeRateEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ExchangeRateEntity _item = new ExchangeRateEntity();
          _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
          _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
          _item.order = _cursor.isNull(_cursorIndexOfOrder) ? null : _cursor.getInt(_cursorIndexOfOrder);
          // A NULL column is passed to the converter as null rather than read as text.
          _item.rates = ExchangeRateValueConverter.fromJsonString(
              _cursor.isNull(_cursorIndexOfRates) ? null : _cursor.getString(_cursorIndexOfRates));
          _item.lastUpdateDateTime = LocalDateTimeValueConverter.fromJsonString(
              _cursor.isNull(_cursorIndexOfLastUpdateDateTime) ? null : _cursor.getString(_cursorIndexOfLastUpdateDateTime));
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }

  // Empty because both converters are called as static methods above, so none has to be supplied
  // to Room.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
