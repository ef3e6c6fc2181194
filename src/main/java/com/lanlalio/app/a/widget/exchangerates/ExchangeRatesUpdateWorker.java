/*
 * WorkManager job that refreshes exchange rates shown by the home-screen widgets. startWork
 * returns a future that refreshExchangeRates completes. It first redraws every ExchangeRatesWidget
 * with the flag true, then fetches rates asynchronously through Retrofit and stores them in the
 * repository on success. On every outcome it redraws the widgets with the flag false and completes
 * the future with success or failure. The two package-level factories build the periodic and
 * one-shot requests. getForegroundInfoAsync supplies the notification used when expedited work
 * runs as a foreground service.
 */
package com.lanlalio.app.a.widget.exchangerates;

import android.app.Notification;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Constraints;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.SplashActivity;
import com.lanlalio.app.a.api.PublicServiceFactory;
import com.lanlalio.app.a.api.model.course.ExchangeRate;
import com.lanlalio.app.a.room.repository.ExchangeRatesRepository;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.notification.SystemNotificationsHandler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Update exchange rates work.
 */
public class ExchangeRatesUpdateWorker
        extends ListenableWorker {

    private static final String TAG = ExchangeRatesUpdateWorker.class.getSimpleName();

    /**
     * Runs only with a connected network, once per 30-minute period, inside the flex window of the
     * last 5 minutes of each period.
     */
    @NonNull
    static PeriodicWorkRequest createPeriodicWorkRequest() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        return new PeriodicWorkRequest.Builder(ExchangeRatesUpdateWorker.class,
                30L, TimeUnit.MINUTES, 5L, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build();
    }

    /**
     * Expedited, and falls back to ordinary work when the expedited quota is used up. It has no
     * network constraint, so running offline ends in onFailure and a failure result.
     */
    @NonNull
    static OneTimeWorkRequest createOneTimeWorkRequest() {
        return new OneTimeWorkRequest.Builder(ExchangeRatesUpdateWorker.class)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build();
    }

    public ExchangeRatesUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<ForegroundInfo> getForegroundInfoAsync() {
        // Before Android 12, WorkManager runs expedited work as a foreground service and needs
        // this notification. From 12 on, the base implementation is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Notification notification = buildNotification(getApplicationContext());
            SettableFuture<ForegroundInfo> future = SettableFuture.create();
            // The data-sync service type is passed only from Android 10 (Q), where that
            // ForegroundInfo constructor exists. The notification ID is derived from the hash of
            // this work's UUID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                future.set(new ForegroundInfo(
                        getId().hashCode(),
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                ));
            } else {
                future.set(new ForegroundInfo(
                        getId().hashCode(),
                        notification
                ));
            }
            return future;
        }
        return super.getForegroundInfoAsync();
    }

    private Notification buildNotification(Context context) {
        // The foreground service channel is registered before the notification that posts to it is
        // built.
        SystemNotificationsHandler.registerForegroundServiceChannel(context);
        // Tapping the notification opens SplashActivity. Minimum priority, secret lock-screen
        // visibility and local-only keep it as unobtrusive as possible.
        return new NotificationCompat.Builder(context, "background_work")
                .setContentIntent(PendingIntent.getActivity(context, 0,
                        new Intent(context, SplashActivity.class),
                        PendingIntent.FLAG_IMMUTABLE))
                .setSmallIcon(R.drawable.notification_icon)
                .setLargeIcon(DrawableUtils.getBitmap(context, R.mipmap.ic_launcher))
                .setContentTitle(context.getString(R.string.application_name))
                .setContentText(context.getString(R.string.widget_exchange_rate_loading_long))
                .setOngoing(true)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setLocalOnly(true)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .build();
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        Log.d(TAG, "Update exchange rates work started");

        // The future is returned right away and is set later on the Retrofit callback. WorkManager
        // treats the work as running until then.
        SettableFuture<Result> resultFuture = SettableFuture.create();
        refreshExchangeRates(resultFuture);
        return resultFuture;
    }

    private void refreshExchangeRates(final SettableFuture<Result> resultFuture) {
        final Context context = getApplicationContext();
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // The widget IDs are read once, before the request, and the same array is redrawn in every
        // callback. A widget added while the request is in flight is not updated by this run.
        final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                new ComponentName(context, ExchangeRatesWidget.class));
        // Passing true here and false in each callback brackets the request, so the widgets are
        // redrawn both before and after the fetch.
        ExchangeRatesWidget.updateAppWidgets(context, appWidgetManager, appWidgetIds, true);

        PublicServiceFactory publicServiceFactory = new PublicServiceFactory(context);
        publicServiceFactory.getService().getExchangeRates().enqueue(new Callback<List<ExchangeRate>>() {
            @Override
            public void onResponse(@NonNull Call<List<ExchangeRate>> call, @NonNull Response<List<ExchangeRate>> response) {
                // A non-2xx response stores nothing and reports failure rather than retry, so the
                // widgets keep the rates already stored.
                if (response.isSuccessful()) {
                    ExchangeRatesRepository.getRepository(context)
                            .updateExchangeRates(response.body());
                    ExchangeRatesWidget.updateAppWidgets(context, appWidgetManager, appWidgetIds, false);
                    resultFuture.set(Result.success());
                } else {
                    ExchangeRatesWidget.updateAppWidgets(context, appWidgetManager, appWidgetIds, false);
                    resultFuture.set(Result.failure());
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ExchangeRate>> call, @NonNull Throwable t) {
                // Network or parsing errors also end in failure, with the widgets redrawn the same
                // way as for a bad response.
                ExchangeRatesWidget.updateAppWidgets(context, appWidgetManager, appWidgetIds, false);
                resultFuture.set(Result.failure());
            }
        });
    }
}
