package com.lanlalio.app.a.widget;

import android.provider.Settings;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.lanlalio.app.a.ServerTestBase;
import com.lanlalio.app.a.room.AppDatabase;
import com.lanlalio.app.a.room.repository.ExchangeRatesRepository;
import com.lanlalio.app.a.room.repository.WidgetRepository;

import org.junit.Before;

import java.lang.reflect.Field;

/**
 * The widget's tests: each gets a fresh WorkManager and a fresh widget database.
 */
public abstract class WidgetTestBase extends ServerTestBase {

    /**
     * What androidx.work:work-testing's WorkManagerTestInitHelper does (not served): a fresh
     * WorkManager on an in-memory database for each test. The widget database's singletons
     * outlive a test's application, so they are reopened too.
     */
    @Before
    public void freshWorkManagerAndDatabase() throws Exception {
        // Robolectric's ApplicationInfo names no process: name the default one, or WorkManager's
        // in-process scheduler takes this for a secondary process and runs nothing.
        Configuration configuration = new Configuration.Builder()
                .setDefaultProcessName(context().getPackageName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        for (Class<?> holder : new Class<?>[]{AppDatabase.class, WidgetRepository.class, ExchangeRatesRepository.class}) {
            Field instance = holder.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
