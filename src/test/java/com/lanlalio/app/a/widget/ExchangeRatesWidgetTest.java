/*
 * Tests the exchange-rates home-screen widget through Robolectric's ShadowAppWidgetManager, which
 * creates widget ids and renders their RemoteViews into views the test can search. The configure
 * activity stores a widget's settings in WidgetRepository and finishes. The widget's list rows are
 * drawn from rates stored by ExchangeRatesRepository. A refresh tap enqueues unique WorkManager
 * work, whose state the test polls by name. The base class's server object serves two roles: a
 * lock to hold back the bank's answer, and the base URL restored after a test points the service
 * elsewhere.
 */
package com.lanlalio.app.a.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.PublicServiceFactory;
import com.lanlalio.app.a.api.ServerUrl;
import com.lanlalio.app.a.api.model.course.ExchangeRate;
import com.lanlalio.app.a.api.model.course.ExchangeRateValue;
import com.lanlalio.app.a.element.ui.loader.StateableProgressLoader;
import com.lanlalio.app.a.room.dto.WidgetExchangeRatesDTO;
import com.lanlalio.app.a.room.repository.ExchangeRatesRepository;
import com.lanlalio.app.a.room.repository.WidgetRepository;
import com.lanlalio.app.a.widget.exchangerates.ExchangeRatesWidget;
import com.lanlalio.app.a.widget.exchangerates.ExchangeRatesWidgetConfigureActivity;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The home-screen widget: configured through its configure screen, drawn from the Room cache, and
 * refreshed by WorkManager after a tap on its refresh button.
 */
public class ExchangeRatesWidgetTest extends WidgetTestBase {

    /**
     * The rate group the widget is configured with. staleRates builds this group, and serverRows
     * keeps only its rows.
     */
    private static final int NON_CASH = 2;

    @Test
    public void configuredWidgetIsRedrawnWithServerRatesAfterRefreshTap() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context()));
        // Fresh views are inflated on every update, so getViewFor reflects the latest RemoteViews
        // as a whole.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        // Binds a new widget id to the provider with this layout. The id goes to the configure
        // screen below.
        int id = widgets.createWidget(ExchangeRatesWidget.class, R.layout.widget_exchange_rates);

        // The launcher opens the configure screen for the new widget.
        Activity activity = Robolectric.buildActivity(ExchangeRatesWidgetConfigureActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        StateableProgressLoader loader = activity.findViewById(R.id.loader);
        // Wait for the loader to finish before pressing anything, since the type dialog shows what
        // it loaded.
        await(() -> !loader.isLoading());
        activity.findViewById(R.id.select_type_button).performClick();
        // Picks the second entry of the type dialog. The label check below shows which group that
        // is.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Безналичный обмен", text(activity, R.id.selected_rate_name_text));
        activity.findViewById(R.id.radio_widget_style_dark).performClick();
        ((com.google.android.material.slider.Slider) activity.findViewById(R.id.opacity_slider)).setValue(80f);
        assertEquals("80%", text(activity, R.id.opacity_slider_value));
        activity.findViewById(R.id.add_button).performClick();
        // Saving completes asynchronously, so the finish is awaited before the result code is
        // read.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The widget is redrawn asynchronously after the configure screen returns.
        await(() -> "Безналичный обмен".equals(text(widgets.getViewFor(id), R.id.exchangeTitle)));
        assertEquals(204, ((ImageView) widgets.getViewFor(id).findViewById(R.id.widgetBackground)).getImageAlpha());

        // Stale cache: one dollar at 1; the widget follows the database.
        ExchangeRatesRepository.getRepository(context()).updateExchangeRates(staleRates());
        await(() -> rows(widgets.getViewFor(id)).equals(List.of("USD 1,0000 1,0000")));

        // A tap on refresh runs the update work: the widget shows the loading state while the
        // bank has not answered (the stand-in answers nothing while its lock is held) ...
        synchronized (server) {
            widgets.getViewFor(id).findViewById(R.id.exchangeButtonRefresh).performClick();
            await(() -> "Обновление…".equals(text(widgets.getViewFor(id), R.id.exchangeLastRefresh)));
            // While loading, the refresh button is hidden and the progress bar shown; both are
            // checked swapped back at the end.
            assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.exchangeButtonRefresh).getVisibility());
            assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.exchangeLoadingProgress).getVisibility());
        }
        // ... then stores the bank's rates.
        WorkManager workManager = WorkManager.getInstance(context());
        // The one-argument workState looks up the work the refresh tap enqueued.
        await(() -> workState(workManager) == WorkInfo.State.SUCCEEDED);
        // Robolectric's RemoteViewsAdapter runs the main looper inside RemoteViews.apply, so the
        // work's own redraws can land out of order here; a resize redraws from the database.
        widgets.getAppWidgetProviderFor(id).onAppWidgetOptionsChanged(context(),
                AppWidgetManager.getInstance(context()), id, new android.os.Bundle());
        // Expected rows come from a fresh request to the same server after the work has stored its
        // rates.
        List<String> expected = serverRows();
        await(() -> rows(widgets.getViewFor(id)).equals(expected));
        View view = widgets.getViewFor(id);
        // Only the prefix is fixed; the rest of the text is the refresh time.
        assertTrue(text(view, R.id.exchangeLastRefresh).startsWith("Обновлено "));
        assertEquals(View.VISIBLE, view.findViewById(R.id.exchangeButtonRefresh).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.exchangeLoadingProgress).getVisibility());
    }

    @Test
    public void withoutTheBankAndWithNothingStoredTheScreenStaysOpen() {
        // Points the public service at an address where requests fail. The screen then has neither
        // server data nor, in this test, a stored cache.
        System.setProperty(ServerUrl.PROPERTY, "http://127.0.0.1:9/");
        try {
            Activity activity = Robolectric.buildActivity(ExchangeRatesWidgetConfigureActivity.class,
                    new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)).setup().get();
            StateableProgressLoader loader = activity.findViewById(R.id.loader);
            await(() -> !loader.isLoading());
            // Having nothing to show, the screen stays open instead of finishing.
            assertFalse(activity.isFinishing());
        } finally {
            // A system property is JVM-wide, so finally restores the server's base URL for later
            // tests.
            System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
        }
    }

    @Test
    public void reconfiguringWithoutChangesCancelsAndKeepsTheSettings() throws Exception {
        // Widget 9's settings are written before the screen opens, blocking on the io scheduler so
        // the row exists in time. The 60 appears on the screen as "60%".
        WidgetRepository.getRepository(context()).addWidget(9, 4, 1, 60).subscribeOn(Schedulers.io()).blockingAwait();

        Activity activity = Robolectric.buildActivity(ExchangeRatesWidgetConfigureActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9)).setup().get();
        StateableProgressLoader loader = activity.findViewById(R.id.loader);
        await(() -> !loader.isLoading());
        // The stored settings are shown ...
        assertEquals("Операции по картам", text(activity, R.id.selected_rate_name_text));
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_widget_style_light)).isChecked());
        assertEquals("60%", text(activity, R.id.opacity_slider_value));
        // For a widget that already has settings, the button shows the save-changes label instead
        // of the add label.
        assertEquals("Сохранить изменения", text(activity, R.id.add_button));

        // ... and saving them unchanged writes nothing.
        activity.findViewById(R.id.add_button).performClick();
        assertTrue(activity.isFinishing());
        // Unchanged settings finish the screen with RESULT_CANCELED. The stored row still equals
        // the one written before.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        WidgetExchangeRatesDTO stored = WidgetRepository.getRepository(context()).getWidgetById(9)
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(new WidgetExchangeRatesDTO(9, 4, 1, 60), stored);
    }

    @Test
    public void removingTheLastWidgetDeletesItsSettingsAndStopsTheUpdates() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context()));
        int id = widgets.createWidget(ExchangeRatesWidget.class, R.layout.widget_exchange_rates);
        WidgetRepository repository = WidgetRepository.getRepository(context());
        repository.addWidget(id, 2, 0, 100).subscribeOn(Schedulers.io()).blockingAwait();
        WorkManager workManager = WorkManager.getInstance(context());
        // The refresh work must already exist here. With no work under that name, workState
        // returns null and the isFinished call fails the test.
        assertFalse(workState(workManager, "refresh_exchange_rates_work").isFinished());

        // What the launcher's host sends when the widget is removed, and then the last one.
        ExchangeRatesWidget provider = (ExchangeRatesWidget) widgets.getAppWidgetProviderFor(id);
        // onReceive is called directly with what the host broadcasts: first the deletion of this
        // id, then the disabled broadcast once no widget is left.
        provider.onReceive(context(), new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        provider.onReceive(context(), new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));

        // The cleanup runs asynchronously, so poll until the settings row is gone and the refresh
        // work is cancelled.
        await(() -> repository.getWidgetById(id).subscribeOn(Schedulers.io()).blockingGet() == null);
        await(() -> workState(workManager, "refresh_exchange_rates_work") == WorkInfo.State.CANCELLED);
    }

    private static WorkInfo.State workState(WorkManager workManager) {
        return workState(workManager, "refresh_action_exchange_rates_work");
    }

    private static WorkInfo.State workState(WorkManager workManager, String uniqueName) {
        try {
            List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork(uniqueName).get();
            // Returns null when nothing was enqueued under the name; otherwise the state of the
            // first entry listed.
            return infos.isEmpty() ? null : infos.get(0).getState();
        } catch (Exception e) {
            // get() on the future throws checked exceptions, which become test failures here.
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The rows of the widget's list, as its RemoteViewsService's factory makes them. */
    private static List<String> rows(View widget) {
        ListView list = widget.findViewById(R.id.exchangeRates);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built from the adapter with no view to recycle. Rows without a
            // currency_abbr view are left out.
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.currency_abbr) != null) {
                // A row reads "ABBR buy sale", for example "USD 1,0000 1,0000".
                rows.add(text(row, R.id.currency_abbr) + " " + text(row, R.id.buy) + " " + text(row, R.id.sale));
            }
        }
        return rows;
    }

    private List<String> serverRows() throws Exception {
        // execute() runs the request on the test thread and returns the decoded body.
        List<ExchangeRate> rates = new PublicServiceFactory(context()).getService().getExchangeRates().execute().body();
        // The return value is ignored, so the expected rows rely on the list being filtered in
        // place.
        ExchangeRatesRepository.filterExchangeRates(rates);
        List<String> rows = new ArrayList<>();
        for (ExchangeRate rate : rates) {
            if (rate.id == NON_CASH) {
                for (ExchangeRateValue value : rate.rates) {
                    // The group id passed to the formatters is the same one used to pick the
                    // group.
                    rows.add(value.abbr + " " + value.getFormattedBuy(NON_CASH) + " " + value.getFormattedSale(NON_CASH));
                }
            }
        }
        return rows;
    }

    private static List<ExchangeRate> staleRates() {
        ExchangeRateValue dollar = new ExchangeRateValue();
        dollar.id = 840;
        dollar.code = "840";
        dollar.abbr = "USD";
        dollar.buy = BigDecimal.ONE;
        dollar.sale = BigDecimal.ONE;
        dollar.tarif = 1f;
        ExchangeRate rate = new ExchangeRate();
        rate.id = NON_CASH;
        rate.name = "Безналичный обмен";
        rate.order = 2;
        // Both lists are ArrayLists so whatever receives them can change them; lists from List.of
        // alone throw on any change.
        rate.rates = new ArrayList<>(List.of(dollar));
        return new ArrayList<>(List.of(rate));
    }
}
