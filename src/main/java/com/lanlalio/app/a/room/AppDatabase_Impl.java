/*
 * Defines a version-1 SQLite schema for Room and keeps it checked. The schema has a table of
 * per-widget settings, a table of exchange rates, and a view that joins each widget to its
 * selected rate. createOpenHelper hands RoomOpenHelper a delegate that creates, drops and
 * validates this schema and forwards lifecycle events to the registered callbacks.
 * createInvalidationTracker tells Room that the view depends on both tables. clearAllTables
 * empties both tables. The two DAO accessors each create their DAO once per database instance.
 */
package com.lanlalio.app.a.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanlalio.app.a.room.dao.ExchangeRateDao;
import com.lanlalio.app.a.room.dao.ExchangeRateDao_Impl;
import com.lanlalio.app.a.room.dao.WidgetExchangeRatesDao;
import com.lanlalio.app.a.room.dao.WidgetExchangeRatesDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the double-checked locking in the accessor sees a fully built DAO.
  private volatile WidgetExchangeRatesDao _widgetExchangeRatesDao;

  private volatile ExchangeRateDao _exchangeRateDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version that RoomOpenHelper compares with the stored database version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `widget_exchange_rate` (`widget_id` INTEGER NOT NULL, `selected_exchange_rate_type` INTEGER NOT NULL, `theme` INTEGER NOT NULL, `opacity` INTEGER NOT NULL, PRIMARY KEY(`widget_id`))");
        // exchange_rate_id is INTEGER PRIMARY KEY, so in SQLite it aliases the rowid, and a null
        // inserted there gets the next rowid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `exchange_rate` (`exchange_rate_id` INTEGER, `name` TEXT, `order` INTEGER, `rates` TEXT, `last_update_date_time` TEXT NOT NULL, PRIMARY KEY(`exchange_rate_id`))");
        // Being an inner join, the view leaves out any widget whose selected_exchange_rate_type
        // has no matching exchange_rate_id; for example, a widget that selects type 3 is absent
        // until a rate row with id 3 exists.
        db.execSQL("CREATE VIEW `WidgetExchangeRateInfoView` AS select widget_id as widgetId, theme, opacity, er.exchange_rate_id as rateType, er.name as rateName, er.last_update_date_time as lastUpdateDateTime, er.rates as rates from widget_exchange_rate w inner join exchange_rate er on w.selected_exchange_rate_type = er.exchange_rate_id");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the fixed row 42. On open, RoomOpenHelper compares it with
        // the hash passed as the constructor argument below to detect a schema mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1abd74f6c686b7a621c3e398341909f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `widget_exchange_rate`");
        db.execSQL("DROP TABLE IF EXISTS `exchange_rate`");
        db.execSQL("DROP VIEW IF EXISTS `WidgetExchangeRateInfoView`");
        // mCallbacks is null when no callbacks were registered, so every loop over it checks for
        // null first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before the invalidation tracker is set up and the callbacks run,
        // so both can already use the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsWidgetExchangeRate = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are name, type, notNull, primary key position (1 for the key
        // column, 0 otherwise) and default value.
        _columnsWidgetExchangeRate.put("widget_id", new TableInfo.Column("widget_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetExchangeRate.put("selected_exchange_rate_type", new TableInfo.Column("selected_exchange_rate_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetExchangeRate.put("theme", new TableInfo.Column("theme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetExchangeRate.put("opacity", new TableInfo.Column("opacity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetExchangeRate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWidgetExchangeRate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgetExchangeRate = new TableInfo("widget_exchange_rate", _columnsWidgetExchangeRate, _foreignKeysWidgetExchangeRate, _indicesWidgetExchangeRate);
        final TableInfo _existingWidgetExchangeRate = TableInfo.read(db, "widget_exchange_rate");
        if (!_infoWidgetExchangeRate.equals(_existingWidgetExchangeRate)) {
          return new RoomOpenHelper.ValidationResult(false, "widget_exchange_rate(com.lanlalio.app.a.room.entity.WidgetExchangeRatesEntity).\n"
                  + " Expected:\n" + _infoWidgetExchangeRate + "\n"
                  + " Found:\n" + _existingWidgetExchangeRate);
        }
        final HashMap<String, TableInfo.Column> _columnsExchangeRate = new HashMap<String, TableInfo.Column>(5);
        // notNull is false because the column was declared without NOT NULL, which matches what
        // TableInfo.read finds in the database.
        _columnsExchangeRate.put("exchange_rate_id", new TableInfo.Column("exchange_rate_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangeRate.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangeRate.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangeRate.put("rates", new TableInfo.Column("rates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExchangeRate.put("last_update_date_time", new TableInfo.Column("last_update_date_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExchangeRate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExchangeRate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExchangeRate = new TableInfo("exchange_rate", _columnsExchangeRate, _foreignKeysExchangeRate, _indicesExchangeRate);
        final TableInfo _existingExchangeRate = TableInfo.read(db, "exchange_rate");
        if (!_infoExchangeRate.equals(_existingExchangeRate)) {
          return new RoomOpenHelper.ValidationResult(false, "exchange_rate(com.lanlalio.app.a.room.entity.ExchangeRateEntity).\n"
                  + " Expected:\n" + _infoExchangeRate + "\n"
                  + " Found:\n" + _existingExchangeRate);
        }
        // The view is compared by its stored CREATE VIEW text, so it must match the statement in
        // createAllTables exactly.
        final ViewInfo _infoWidgetExchangeRateInfoView = new ViewInfo("WidgetExchangeRateInfoView", "CREATE VIEW `WidgetExchangeRateInfoView` AS select widget_id as widgetId, theme, opacity, er.exchange_rate_id as rateType, er.name as rateName, er.last_update_date_time as lastUpdateDateTime, er.rates as rates from widget_exchange_rate w inner join exchange_rate er on w.selected_exchange_rate_type = er.exchange_rate_id");
        final ViewInfo _existingWidgetExchangeRateInfoView = ViewInfo.read(db, "WidgetExchangeRateInfoView");
        if (!_infoWidgetExchangeRateInfoView.equals(_existingWidgetExchangeRateInfoView)) {
          return new RoomOpenHelper.ValidationResult(false, "WidgetExchangeRateInfoView(com.lanlalio.app.a.room.view.WidgetExchangeRateInfoView).\n"
                  + " Expected:\n" + _infoWidgetExchangeRateInfoView + "\n"
                  + " Found:\n" + _existingWidgetExchangeRateInfoView);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d1abd74f6c686b7a621c3e398341909f", "7656991f3a6a0527f1709f9714df6ed2");
    // The database file name and the open helper factory both come from the configuration built by
    // Room.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables. The view is keyed in lowercase and maps to both base tables,
    // so observers of the view are notified when either table changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
    HashSet<String> _tables = new HashSet<String>(2);
    _tables.add("widget_exchange_rate");
    _tables.add("exchange_rate");
    _viewTables.put("widgetexchangerateinfoview", _tables);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "widget_exchange_rate","exchange_rate");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together, or neither does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `widget_exchange_rate`");
      _db.execSQL("DELETE FROM `exchange_rate`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs first so the deleted pages reach the main file. VACUUM runs only
      // outside a transaction, because SQLite refuses VACUUM inside one, for example when the
      // caller already holds an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists, for each DAO interface, the type converter classes its implementation requires, so
    // Room can check that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WidgetExchangeRatesDao.class, WidgetExchangeRatesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExchangeRateDao.class, ExchangeRateDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are defined; the list is always empty.
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public WidgetExchangeRatesDao widgetExchangeRatesDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from each creating one.
    if (_widgetExchangeRatesDao != null) {
      return _widgetExchangeRatesDao;
    } else {
      synchronized(this) {
        if(_widgetExchangeRatesDao == null) {
          _widgetExchangeRatesDao = new WidgetExchangeRatesDao_Impl(this);
        }
        return _widgetExchangeRatesDao;
      }
    }
  }

  @Override
  public ExchangeRateDao exchangeRateDao() {
    // Same lazy, locked creation as widgetExchangeRatesDao, on a separate field.
    if (_exchangeRateDao != null) {
      return _exchangeRateDao;
    } else {
      synchronized(this) {
        if(_exchangeRateDao == null) {
          _exchangeRateDao = new ExchangeRateDao_Impl(this);
        }
        return _exchangeRateDao;
      }
    }
  }
}
