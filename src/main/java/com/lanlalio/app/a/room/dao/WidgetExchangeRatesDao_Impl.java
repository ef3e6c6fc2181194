/*
 * Reads and writes widget settings in widget_exchange_rate and reads one widget's joined row from
 * WidgetExchangeRateInfoView. The two writes use shared statements built once in the constructor
 * and reused, while each read builds a pooled RoomSQLiteQuery per run. addNewWidget and
 * getWidgetById do their work lazily when subscribed, and deleteById runs at once on the calling
 * thread. getDistinctWidgetExchangeRateInfo hands its query to RxRoom, so the query reruns on the
 * query executor after each change.
 */
package com.lanlalio.app.a.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlalio.app.a.room.RxRoom;
import com.lanlalio.app.a.room.entity.WidgetExchangeRatesEntity;
import com.lanlalio.app.a.room.typeconverter.ExchangeRateValueConverter;
import com.lanlalio.app.a.room.typeconverter.LocalDateTimeValueConverter;
import com.lanlalio.app.a.room.view.WidgetExchangeRateInfoView;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.Collections;
import java.util.List;

/**
 * Written by hand in the form room-compiler gives (the entities and the view carry no Room
 * annotations). Tables and view: see AppDatabase_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetExchangeRatesDao_Impl implements WidgetExchangeRatesDao {
  private final RoomDatabase __db;

  // One compiled statement per DAO, handed out by acquire and returned by release; every caller
  // releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfAddNewWidget;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public WidgetExchangeRatesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfAddNewWidget = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `widget_exchange_rate` (`widget_id`,`selected_exchange_rate_type`,`theme`,`opacity`) VALUES (?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `widget_exchange_rate` WHERE `widget_id` = ?";
      }
    };
  }

  @Override
  public Completable addNewWidget(final int widgetId, final int exchangeRateType, final int theme,
      final int opacity) {
    // The callable runs on each subscription, on the subscriber's thread; it returns null because
    // a Completable only signals completion.
    return Completable.fromCallable(() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfAddNewWidget.acquire();
      // All four placeholders are bound on every call, so values left on the reused statement by
      // an earlier call are overwritten.
      _stmt.bindLong(1, widgetId);
      _stmt.bindLong(2, exchangeRateType);
      _stmt.bindLong(3, theme);
      _stmt.bindLong(4, opacity);
      __db.beginTransaction();
      try {
        _stmt.executeInsert();
        __db.setTransactionSuccessful();
        return null;
      } finally {
        __db.endTransaction();
        __preparedStmtOfAddNewWidget.release(_stmt);
      }
    });
  }

  @Override
  public int deleteById(final int widgetId) {
    // Runs at once on the calling thread. Example: deleting an id that has no row still commits
    // and returns 0.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, widgetId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public Maybe<WidgetExchangeRatesEntity> getWidgetById(final int widgetId) {
    final String _sql = "SELECT * FROM `widget_exchange_rate` WHERE `widget_id` = ?";
    return Maybe.fromCallable(() -> {
      // One bind argument; the pooled query object goes back to the pool in finally even when
      // reading fails.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, widgetId);
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id");
        final int _cursorIndexOfExchangeRateType = CursorUtil.getColumnIndexOrThrow(_cursor, "selected_exchange_rate_type");
        final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
        final int _cursorIndexOfOpacity = CursorUtil.getColumnIndexOrThrow(_cursor, "opacity");
        final WidgetExchangeRatesEntity _result;
        // Only the first row is read; any further rows for the same widget_id are ignored.
        if (_cursor.moveToFirst()) {
          _result = new WidgetExchangeRatesEntity();
          _result.id = _cursor.getInt(_cursorIndexOfId);
          _result.exchangeRateType = _cursor.getInt(_cursorIndexOfExchangeRateType);
          _result.theme = _cursor.getInt(_cursorIndexOfTheme);
          _result.opacity = _cursor.getInt(_cursorIndexOfOpacity);
        } else {
          // Maybe.fromCallable completes empty on null.
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<WidgetExchangeRateInfoView> getDistinctWidgetExchangeRateInfo(final int widgetId) {
    final String _sql = "SELECT * FROM `WidgetExchangeRateInfoView` WHERE `widgetId` = ?";
    // RxRoom observes the view name, which stands for the tables the view reads. false picks the
    // query executor over the transaction executor, and the callable below reruns on that executor
    // at subscription and after each write.
    return RxRoom.createFlowable(__db, false, new String[]{"WidgetExchangeRateInfoView"}, () -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, widgetId);
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column names are the view's aliases, not the table columns: widgetId here, widget_id in
        // the table.
        final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
        final int _cursorIndexOfRateType = CursorUtil.getColumnIndexOrThrow(_cursor, "rateType");
        final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
        final int _cursorIndexOfOpacity = CursorUtil.getColumnIndexOrThrow(_cursor, "opacity");
        final int _cursorIndexOfRateName = CursorUtil.getColumnIndexOrThrow(_cursor, "rateName");
        final int _cursorIndexOfRates = CursorUtil.getColumnIndexOrThrow(_cursor, "rates");
        final int _cursorIndexOfLastUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDateTime");
        final WidgetExchangeRateInfoView _result;
        if (_cursor.moveToFirst()) {
          _result = new WidgetExchangeRateInfoView();
          // Integer columns are read without a NULL check, while rateName, rates and the time keep
          // NULL as null.
          _result.widgetId = _cursor.getInt(_cursorIndexOfWidgetId);
          _result.rateType = _cursor.getInt(_cursorIndexOfRateType);
          _result.theme = _cursor.getInt(_cursorIndexOfTheme);
          _result.opacity = _cursor.getInt(_cursorIndexOfOpacity);
          _result.rateName = _cursor.isNull(_cursorIndexOfRateName) ? null : _cursor.getString(_cursorIndexOfRateName);
          _result.rates = ExchangeRateValueConverter.fromJsonString(
              _cursor.isNull(_cursorIndexOfRates) ? null : _cursor.getString(_cursorIndexOfRates));
          _result.lastUpdateDateTime = LocalDateTimeValueConverter.fromJsonString(
              _cursor.isNull(_cursorIndexOfLastUpdateDateTime) ? null : _cursor.getString(_cursorIndexOfLastUpdateDateTime));
        } else {
          // No row: the Flowable emits nothing for this change.
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    });
  }

  // Empty because the converters are called statically, so Room needs none supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
