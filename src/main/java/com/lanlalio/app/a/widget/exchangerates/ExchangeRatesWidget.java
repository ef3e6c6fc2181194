/*
 * Shows exchange rates in home-screen widgets. Each widget subscribes to its repository flowable,
 * and every emission rebuilds the widget's RemoteViews, with the theme layout, title, list
 * adapter, opacity and buttons. The live subscriptions sit in a static map keyed by widget id.
 * Each one is disposed before a widget resubscribes and when the widget is deleted. The refresh
 * button broadcasts back to this provider, which enqueues one-time unique work, while periodic
 * work is enqueued on update or enable and cancelled with the one-time work when the last widget
 * goes.
 */
package com.lanlalio.app.a.widget.exchangerates;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.room.repository.WidgetRepository;
import com.lanlalio.app.a.room.typeconverter.ExchangeRateValueConverter;
import com.lanlalio.app.a.room.view.WidgetExchangeRateInfoView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Implementation of App Widget functionality.
 */
public class ExchangeRatesWidget extends AppWidgetProvider {
    private static final String TAG = ExchangeRatesWidget.class.getSimpleName();
    private static final String REFRESH_ACTION = "com.lanlalio.app.a.widget.exchangerates.REFRESH";
    private static final String RECONFIGURE_ACTION = "com.lanlalio.app.a.widget.exchangerates.RECONFIGURE";
    private static final String BY_ACTION_REFRESH_WORK_UNIQUE_NAME = "refresh_action_exchange_rates_work";
    private static final String PERIODIC_REFRESH_WORK_UNIQUE_NAME = "refresh_exchange_rates_work";
    private static final String APPWIDGET_CONFIGURE = "android.appwidget.action.APPWIDGET_CONFIGURE";
    /**
     * Holds at most one subscription per widget id, because updateAppWidget disposes the old entry
     * before putting the new one.
     */
    private static final Map<Integer, Disposable> sWidgetFlowableSubs = new HashMap<>();

    /**
     * Applies the same isRefreshing flag to every id given; an empty array does nothing.
     */
    static void updateAppWidgets(
            Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds, boolean isRefreshing
    ) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId, isRefreshing);
        }
    }

    static void updateAppWidget(
            Context context, AppWidgetManager appWidgetManager,
            int appWidgetId, boolean isRefreshing
    ) {
        WidgetRepository widgetRepository = WidgetRepository.getRepository(context);

        // Instruct the widget manager to update the widget
        dispose(appWidgetId);  // first dispose to avoid double subscription to flowable
        // The query runs on the io scheduler and the result is delivered on the main thread, where
        // the RemoteViews are pushed. The isRefreshing value is captured when subscribing, so
        // later emissions keep that loading state until this method is called again.
        Disposable flowableSub = widgetRepository.getFlowableExchangeRatesWidgetInfo(appWidgetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        widgetExchangeRateInfoView -> {
                            Log.d(TAG, "updateAppWidget(): get distinct widgetExchangeRateInfoView");
                            RemoteViews views = buildRemoteViews(
                                    context, widgetExchangeRateInfoView,
                                    isRefreshing
                            );
                            // Uses the widget id carried in the emitted row rather than the
                            // appWidgetId argument.
                            appWidgetManager.updateAppWidget(widgetExchangeRateInfoView.widgetId, views);
                        }
                );
        // Replaces any earlier entry, which dispose() above has already removed and disposed.
        sWidgetFlowableSubs.put(appWidgetId, flowableSub);
    }

    private static RemoteViews buildRemoteViews(
            Context context, WidgetExchangeRateInfoView widgetExchangeRateInfoView,
            boolean isRefreshing
    ) {
        // Construct the RemoteViews object with appropriate layout
        Intent intent = new Intent(context, ExchangeRatesWidgetService.class);
        // data in a widget service intent only use to distinct intents to get the different
        // rate lists in the widget list view
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetExchangeRateInfoView.widgetId);
        intent.putExtra("rates_payload",
                ExchangeRateValueConverter.toJsonString(widgetExchangeRateInfoView.rates)
        );
        intent.putExtra("rate_type_payload", widgetExchangeRateInfoView.rateType);
        intent.putExtra("theme_payload", widgetExchangeRateInfoView.theme);
        // Intent equality ignores extras, so without unique data the intents for different widgets
        // would match and could share one list factory. Turning the whole intent, extras included,
        // into its data URI makes them differ.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

        // Update exchange rates widget layouts and content
        RemoteViews views = buildRefreshingRemoteViews(
                context, widgetExchangeRateInfoView, isRefreshing
        );
        views.setTextViewText(R.id.exchangeTitle, widgetExchangeRateInfoView.rateName);
        views.setRemoteAdapter(R.id.exchangeRates, intent);
        // Apply opacity value
        views.setInt(
                R.id.widgetBackground, "setImageAlpha",
                (int) ((widgetExchangeRateInfoView.opacity / 100.) * 255)
        );
        // Set refresh button handler to refresh widget action
        views.setOnClickPendingIntent(
                R.id.exchangeButtonRefresh, getRefreshPendingIntent(context)
        );
        // From Android 12 (S) on, the reconfigure button is hidden. On older versions it is shown
        // and given a per-widget configure intent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            views.setViewVisibility(R.id.exchangeButtonReconfigure, View.GONE);
        } else {
            views.setViewVisibility(R.id.exchangeButtonReconfigure, View.VISIBLE);
            views.setOnClickPendingIntent(
                    R.id.exchangeButtonReconfigure,
                    getConfigurePendingIntent(context, widgetExchangeRateInfoView.widgetId)
            );
        }
        // The list shows exchangeEmptyView while the adapter has no items.
        views.setEmptyView(R.id.exchangeRates, R.id.exchangeEmptyView);

        return views;
    }

    /**
     * Builds fresh RemoteViews from the theme's layout with only the loading state set. When
     * isRefreshing is true, the refresh button is gone, the progress bar is visible and the text
     * reads loading. When it is false, the button is shown, the progress bar is hidden and the
     * last update time is displayed.
     */
    static RemoteViews buildRefreshingRemoteViews(
            Context context, WidgetExchangeRateInfoView widgetExchangeRateInfoView,
            boolean isRefreshing
    ) {
        Log.d(TAG, "buildRefreshingViews(): for widget id = " + widgetExchangeRateInfoView.widgetId);
        RemoteViews views = new RemoteViews(
                context.getPackageName(),
                getWidgetLayoutResId(widgetExchangeRateInfoView.theme)
        );
        views.setViewVisibility(
                R.id.exchangeButtonRefresh,
                isRefreshing ? View.GONE : View.VISIBLE
        );
        views.setViewVisibility(
                R.id.exchangeLoadingProgress,
                isRefreshing ? View.VISIBLE : View.GONE
        );
        views.setTextViewText(
                R.id.exchangeLastRefresh,
                isRefreshing
                        ? context.getString(R.string.widget_exchange_rate_loading)
                        : getReadableLastUpdateDateTime(
                        context, widgetExchangeRateInfoView.lastUpdateDateTime
                )
        );
        return views;
    }

    /**
     * The same action and request code 0 are used for every widget, so all widgets share one
     * PendingIntent, and a tap refreshes through one shared work request.
     */
    private static PendingIntent getRefreshPendingIntent(Context context) {
        Intent intent = new Intent(context, ExchangeRatesWidget.class);
        intent.setAction(REFRESH_ACTION);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    /**
     * PendingIntent matching ignores extras, so without a distinct request code
     * FLAG_UPDATE_CURRENT would overwrite the widget id in one shared intent with whichever widget
     * was built last.
     */
    private static PendingIntent getConfigurePendingIntent(Context context, int appWidgetId) {
        Intent intent = new Intent(context, ExchangeRatesWidget.class);
        intent.setAction(RECONFIGURE_ACTION);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // request code per widget so each widget keeps its own pending intent
        return PendingIntent.getBroadcast(context, appWidgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    private static CharSequence getReadableLastUpdateDateTime(Context context, DateTime lastUpdateDateTime) {
        CharSequence lastUpdateAsString;
        // A null time shows the "recently" text. Otherwise the time is formatted in the DateTime's
        // own zone as two-digit day and month, four-digit year and 24-hour time.
        if (lastUpdateDateTime == null) {
            lastUpdateAsString = context.getString(R.string.value_recently);
        } else {
            lastUpdateAsString = context.getString(
                    R.string.widget_exchange_rate_last_update,
                    lastUpdateDateTime.toString(DateTimeFormat.forPattern("dd.MM.yyyy, HH:mm"))
            );
        }
        return lastUpdateAsString;
    }

    private static int getWidgetLayoutResId(int widgetTheme) {
        Log.d(TAG, "getWidgetLayoutResId(): get layout for widget theme id = " + widgetTheme);
        int layoutResId;
        // Theme 1 maps to the light layout, 2 to the dark layout, and any other value to the
        // default layout.
        if (widgetTheme == 1) {
            layoutResId = R.layout.widget_exchange_rates_light;
        } else if (widgetTheme == 2) {
            layoutResId = R.layout.widget_exchange_rates_dark;
        } else {
            layoutResId = R.layout.widget_exchange_rates;  // default theme and fallback to app theme
        }
        return layoutResId;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d(TAG, "onUpdate(): Widget get updated");
        // The UPDATE policy keeps a single periodic work chain under this name, so repeated
        // onUpdate calls update it rather than adding duplicates.
        enqueueExchangeRatesRefreshPeriodicWork(context);
        updateAppWidgets(context, appWidgetManager, appWidgetIds, false);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The KEEP policy ignores further taps while a refresh under this name is still pending or
        // running.
        if (REFRESH_ACTION.equals(intent.getAction())) {
            Log.d(TAG, "onReceive(): refreshing widget");
            OneTimeWorkRequest workRequest = ExchangeRatesUpdateWorker.createOneTimeWorkRequest();
            WorkManager
                    .getInstance(context)
                    .enqueueUniqueWork(
                            BY_ACTION_REFRESH_WORK_UNIQUE_NAME, ExistingWorkPolicy.KEEP, workRequest
                    );
        } else if (RECONFIGURE_ACTION.equals(intent.getAction())) {
            Log.d(TAG, "onReceive(): reconfigure widget on pre S Android API");
            // Reconfigure widget on pre S Android API
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            // Starting an activity from a receiver context needs FLAG_ACTIVITY_NEW_TASK. If the
            // broadcast lacked the widget id, INVALID_APPWIDGET_ID is passed on.
            Intent configureIntent = new Intent(context, ExchangeRatesWidgetConfigureActivity.class);
            configureIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            configureIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            context.startActivity(configureIntent);
        }
        // Called for every action so the standard widget broadcasts still reach onUpdate,
        // onDeleted and the other callbacks.
        super.onReceive(context, intent);
    }

    @Override
    public void onAppWidgetOptionsChanged(
            Context context, AppWidgetManager appWidgetManager,
            int appWidgetId, Bundle newOptions
    ) {
        // An options change, such as a resize, resubscribes the widget, which rebuilds its views
        // in the non-refreshing state.
        updateAppWidget(context, appWidgetManager, appWidgetId, false);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // For each removed widget, stops its subscription first and then deletes its stored
        // configuration through the configure activity.
        for (int appWidgetId : appWidgetIds) {
            dispose(appWidgetId);
            ExchangeRatesWidgetConfigureActivity.deleteWidget(context, appWidgetId);
        }
    }

    /**
     * Removing the entry before disposing leaves the map without stale entries; an id with no
     * entry does nothing.
     */
    private static void dispose(int appWidgetId) {
        Disposable flowableSub = sWidgetFlowableSubs.remove(appWidgetId);
        if (flowableSub != null && !flowableSub.isDisposed()) {
            flowableSub.dispose();
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enqueued again here when the first widget instance is added, with the same name and
        // UPDATE policy as in onUpdate.
        enqueueExchangeRatesRefreshPeriodicWork(context);
    }

    private void enqueueExchangeRatesRefreshPeriodicWork(Context context) {
        PeriodicWorkRequest workRequest = ExchangeRatesUpdateWorker.createPeriodicWorkRequest();
        WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork(
                        PERIODIC_REFRESH_WORK_UNIQUE_NAME,
                        ExistingPeriodicWorkPolicy.UPDATE,
                        workRequest
                );
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
        WorkManager.getInstance(context).cancelUniqueWork(PERIODIC_REFRESH_WORK_UNIQUE_NAME);
        // Also cancels any pending manual refresh, so no work is left once no widget remains.
        WorkManager.getInstance(context).cancelUniqueWork(BY_ACTION_REFRESH_WORK_UNIQUE_NAME);
    }
}
