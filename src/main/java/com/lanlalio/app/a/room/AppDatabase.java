package com.lanlalio.app.a.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lanlalio.app.a.room.dao.ExchangeRateDao;
import com.lanlalio.app.a.room.dao.WidgetExchangeRatesDao;

/**
 * Room database of the exchange-rates widget: the widgets' settings and the last rates received.
 * Its implementation, AppDatabase_Impl, and the DAOs' _Impl classes are written by hand (the
 * entities carry no Room annotations), so the schema lives in AppDatabase_Impl.
 */
public abstract class AppDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "lanlalio_widget.db";
    private static volatile AppDatabase INSTANCE;

    public abstract WidgetExchangeRatesDao widgetExchangeRatesDao();

    public abstract ExchangeRateDao exchangeRateDao();

    /**
     * One database per process, opened with the application context.
     */
    public static AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    AppDatabase.class, DATABASE_NAME)
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
