/*
 * Tests the widget's storage and list rows against the app's Room database and repositories. Each
 * test reaches them through their singletons, which WidgetTestBase clears before every test, so
 * each test starts with an empty database. Database work is subscribed on the io scheduler and
 * blocked on, so each write is finished before the next step reads it. The widget's rows come from
 * ExchangeRatesWidgetRemoteViewsFactory, fed an Intent the way ExchangeRatesWidgetService would
 * feed it.
 */
package com.lanlalio.app.a.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.course.ExchangeRate;
import com.lanlalio.app.a.api.model.course.ExchangeRateValue;
import com.lanlalio.app.a.room.AppDatabase;
import com.lanlalio.app.a.room.dao.ExchangeRateDao;
import com.lanlalio.app.a.room.dao.WidgetExchangeRatesDao;
import com.lanlalio.app.a.room.entity.ExchangeRateEntity;
import com.lanlalio.app.a.room.entity.WidgetExchangeRatesEntity;
import com.lanlalio.app.a.room.repository.ExchangeRatesRepository;
import com.lanlalio.app.a.room.typeconverter.ExchangeRateValueConverter;
import com.lanlalio.app.a.room.view.WidgetExchangeRateInfoView;
import com.lanlalio.app.a.widget.exchangerates.ExchangeRatesWidgetRemoteViewsFactory;
import com.lanlalio.app.a.widget.exchangerates.ExchangeRatesWidgetService;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subscribers.TestSubscriber;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The widget database's queries (hand-written DAOs over the schema of AppDatabase_Impl), the view
 * joining a widget with its rate list, the cache the configure screen falls back to, and the rows
 * the widget's list makes of a rate list.
 */
public class WidgetDatabaseTest extends WidgetTestBase {

    /**
     * Fetched through getDatabase on every call rather than kept in a field, so it always uses the
     * instance reopened for the current test.
     */
    private WidgetExchangeRatesDao widgets() {
        return AppDatabase.getDatabase(context()).widgetExchangeRatesDao();
    }

    private ExchangeRateDao rates() {
        return AppDatabase.getDatabase(context()).exchangeRateDao();
    }

    @Test
    public void widgetSettingsAreStoredReplacedAndDeletedById() {
        // The arguments are id, rate type, theme and opacity. Widget 5 is written twice, and the
        // assertion below shows that the later write (4, 2, 80) replaced the first one.
        widgets().addNewWidget(5, 2, 1, 50).subscribeOn(Schedulers.io()).blockingAwait();
        widgets().addNewWidget(6, 1, 0, 100).subscribeOn(Schedulers.io()).blockingAwait();
        widgets().addNewWidget(5, 4, 2, 80).subscribeOn(Schedulers.io()).blockingAwait();

        WidgetExchangeRatesEntity five = widgets().getWidgetById(5).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(List.of(4, 2, 80), List.of(five.exchangeRateType, five.theme, five.opacity));
        // deleteById is synchronous, so it is wrapped to run on the io thread. A count of 1 shows
        // that the replacing write left one row for id 5, not two.
        assertEquals(1, (int) Single.fromCallable(() -> widgets().deleteById(5)).subscribeOn(Schedulers.io()).blockingGet());
        // An id with no row reads as null, and deleting widget 5 leaves widget 6 untouched.
        assertNull(widgets().getWidgetById(5).subscribeOn(Schedulers.io()).blockingGet());
        assertEquals(1, widgets().getWidgetById(6).subscribeOn(Schedulers.io()).blockingGet().exchangeRateType);
    }

    @Test
    public void viewJoinsAWidgetWithItsRateListAndFollowsRewrites() throws InterruptedException {
        // The entity id is the rate type a widget joins on, so only type 2 exists here and widget
        // 7, which wants type 4, has nothing to join.
        Completable.fromAction(() -> rates().deleteAllAndInsert(List.of(entity(2, "Безналичный обмен", 2, "16.05"))))
                .subscribeOn(Schedulers.io()).blockingAwait();
        widgets().addNewWidget(7, 4, 2, 80).subscribeOn(Schedulers.io()).blockingAwait();

        // No list of type 4 yet: the widget has no row.
        TestSubscriber<WidgetExchangeRateInfoView> view = widgets().getDistinctWidgetExchangeRateInfo(7).test();
        // await returning false shows the Flowable has not completed: it keeps watching the tables
        // rather than ending when it finds no row.
        assertFalse(view.await(1, TimeUnit.SECONDS));
        assertTrue(view.values().isEmpty());

        // The rates are rewritten with a list of type 4: the row comes, joined.
        Completable.fromAction(() -> rates().deleteAllAndInsert(List.of(
                        entity(2, "Безналичный обмен", 2, "16.05"), entity(4, "Операции по картам", 3, "16.10"))))
                .subscribeOn(Schedulers.io()).blockingAwait();
        // The rewrite changes the watched tables, and the query re-runs and emits its first row.
        view.awaitCount(1);
        WidgetExchangeRateInfoView row = view.values().get(0);
        // Theme and opacity come from the widget's row, while the name and rates come from rate
        // list 4.
        assertEquals(List.of(7, 4, 2, 80), List.of(row.widgetId, row.rateType, row.theme, row.opacity));
        assertEquals("Операции по картам", row.rateName);
        // BigDecimal.equals compares scale, so this also checks that "16.10" survives the JSON
        // round trip as 16.10 and not as 16.1.
        assertEquals(new BigDecimal("16.10"), row.rates.get(0).buy);
        assertTrue(row.lastUpdateDateTime != null);

        // A later rewrite is emitted again.
        Completable.fromAction(() -> rates().deleteAllAndInsert(List.of(entity(4, "Операции по картам", 3, "16.20"))))
                .subscribeOn(Schedulers.io()).blockingAwait();
        // The second value (index 1) differs from the first only in the buy rate (16.20), and it
        // is still emitted.
        view.awaitCount(2);
        assertEquals(new BigDecimal("16.20"), view.values().get(1).rates.get(0).buy);
        view.cancel();
    }

    @Test
    public void cacheKeepsAllowedListsInTheirOrderAndAnEmptyCacheGivesNothing() {
        ExchangeRatesRepository repository = ExchangeRatesRepository.getRepository(context());
        // An empty cache completes without a value: the configure screen stays open.
        repository.getAll().subscribeOn(Schedulers.io()).test()
                .awaitDone(5, TimeUnit.SECONDS).assertComplete().assertNoValues();

        // List order values are 4, 5 and 2. The expected order (2, then 7) follows ascending order
        // and not id, since sorting by id would put 3 second.
        List<ExchangeRate> lists = new ArrayList<>(List.of(
                rate(7, "Пенсии из РФ", 4), rate(3, "Курс для юридических лиц", 5), rate(2, "Безналичный обмен", 2)));
        lists.get(0).rates.add(value(840, "840", "USD", "16.00"));
        lists.get(0).rates.add(value(36, "036", "AUD", "10.00"));
        lists.get(2).rates.add(value(840, "840", "USD", "16.05"));
        // The update is not awaited here, so the loop below polls until the cache yields a value.
        // onErrorComplete turns a failed read into an empty one, which blockingGet gives as null,
        // so the poll keeps trying.
        repository.updateExchangeRates(lists);
        await(() -> repository.getAll().subscribeOn(Schedulers.io()).onErrorComplete().blockingGet() != null);

        List<ExchangeRate> cached = repository.getAll().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(List.of(2, 7), List.of(cached.get(0).id, cached.get(1).id));
        // USD was added to list 7 before AUD and is still first.
        assertEquals(List.of("USD"), List.of(cached.get(1).rates.get(0).abbr));
    }

    @Test
    public void ratesListHasAHeaderOnlyForTwoColumnTypesAndIsEmptyForABadPayload() {
        List<ExchangeRateValue> values = List.of(value(840, "840", "USD", "16.05"), value(978, "978", "EUR", "17.40"));
        ExchangeRatesWidgetRemoteViewsFactory nonCash = factory(2, ExchangeRateValueConverter.toJsonString(values));
        // For type 2, two values give three rows: a header at position 0 (its buy column reads
        // "Покупка"), then one row per value. The item id is the value's id, so EUR gives 978.
        assertEquals(3, nonCash.getCount());
        assertEquals("Покупка", text(nonCash.getViewAt(0), R.id.buy));
        assertEquals("EUR", text(nonCash.getViewAt(2), R.id.currency_abbr));
        assertEquals(978L, nonCash.getItemId(2));

        // Cash rates: no header, and no buy column.
        ExchangeRatesWidgetRemoteViewsFactory cash = factory(1, ExchangeRateValueConverter.toJsonString(values));
        assertEquals(2, cash.getCount());
        View usd = apply(cash.getViewAt(0));
        assertEquals("USD", ((TextView) usd.findViewById(R.id.currency_abbr)).getText().toString());
        assertEquals(View.GONE, usd.findViewById(R.id.buy).getVisibility());

        // A payload that does not parse yields an empty list rather than an exception.
        assertEquals(0, factory(2, "{not json").getCount());
    }

    /**
     * The theme is fixed at 2, and only the rate type and payload vary.
     */
    private ExchangeRatesWidgetRemoteViewsFactory factory(int rateType, String payload) {
        return new ExchangeRatesWidgetRemoteViewsFactory(context(), new Intent()
                .putExtra(ExchangeRatesWidgetService.INTENT_RATE_TYPE_PAYLOAD, rateType)
                .putExtra(ExchangeRatesWidgetService.INTENT_THEME_PAYLOAD, 2)
                .putExtra(ExchangeRatesWidgetService.INTENT_RATES_PAYLOAD, payload));
    }

    /**
     * Inflating into a FrameLayout parent turns the RemoteViews into real views, so findViewById
     * can read their text and visibility.
     */
    private View apply(RemoteViews views) {
        return views.apply(context(), new FrameLayout(context()));
    }

    private String text(RemoteViews views, int id) {
        return ((TextView) apply(views).findViewById(id)).getText().toString();
    }

    private static ExchangeRateEntity entity(int id, String name, int order, String usdBuy) {
        ExchangeRate rate = rate(id, name, order);
        rate.rates.add(value(840, "840", "USD", usdBuy));
        return ExchangeRateEntity.fromExchangeRate(rate);
    }

    private static ExchangeRate rate(int id, String name, int order) {
        ExchangeRate rate = new ExchangeRate();
        rate.id = id;
        rate.name = name;
        rate.order = order;
        rate.rates = new ArrayList<>();
        return rate;
    }

    private static ExchangeRateValue value(int id, String code, String abbr, String buy) {
        ExchangeRateValue value = new ExchangeRateValue();
        value.id = id;
        value.code = code;
        value.abbr = abbr;
        value.buy = new BigDecimal(buy);
        // The sale rate is always the buy rate plus one, for example 16.05 becomes 17.05.
        value.sale = new BigDecimal(buy).add(BigDecimal.ONE);
        value.tarif = 1f;
        return value;
    }
}
