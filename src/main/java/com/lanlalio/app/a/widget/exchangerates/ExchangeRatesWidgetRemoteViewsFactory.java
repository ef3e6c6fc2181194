/*
 * Supplies the rows of a collection widget from values fixed when the factory is built: rate type
 * and theme come from intent extras, and the rate values are parsed once from a JSON string extra.
 * Every rate type except those in headlessExchangeRateTypes gets a header row at position 0, which
 * shifts each rate down by one; headless types show rates only. The theme picks light, dark or
 * default layouts for both row kinds. The lifecycle callbacks do nothing, so the rows never change
 * while an instance lives.
 */
package com.lanlalio.app.a.widget.exchangerates;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.annotation.LayoutRes;
import androidx.annotation.VisibleForTesting;

import com.google.gson.JsonParseException;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.course.ExchangeRateValue;
import com.lanlalio.app.a.room.typeconverter.ExchangeRateValueConverter;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.widget.WidgetThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExchangeRatesWidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Header and rate rows are the only two kinds, matching getViewTypeCount.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_RATE = 1;

    // Exchange rate types shown without a header row
    private final static List<Integer> headlessExchangeRateTypes = Arrays.asList(1, 7);

    private final int exchangeRateType;
    private final Context context;
    private final List<ExchangeRateValue> exchangeRateValues;

    private final int theme;

    public ExchangeRatesWidgetRemoteViewsFactory(Context context, Intent intent) {
        this.exchangeRateValues = new ArrayList<>();
        this.context = context;

        // A missing rate type extra becomes 0, which is not headless and so gets a header.
        this.exchangeRateType = intent.getIntExtra(ExchangeRatesWidgetService.INTENT_RATE_TYPE_PAYLOAD, 0);
        this.theme = intent.getIntExtra(ExchangeRatesWidgetService.INTENT_THEME_PAYLOAD,
                WidgetThemeUtils.getDefaultWidgetTheme());

        // Malformed JSON is ignored, leaving the list empty so getCount returns 0 and the widget
        // shows no rows.
        try {
            List<ExchangeRateValue> rates = ExchangeRateValueConverter
                    .fromJsonString(intent.getStringExtra(ExchangeRatesWidgetService.INTENT_RATES_PAYLOAD));
            if (rates != null && !rates.isEmpty()) {
                this.exchangeRateValues.addAll(rates);
            }
        } catch (JsonParseException e) {
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        // Empty data shows nothing, not even a header; three values give three rows for type 7 and
        // four rows for any non-headless type.
        if (exchangeRateValues.isEmpty()) {
            return 0;
        } else if (headlessExchangeRateTypes.contains(this.exchangeRateType)) {
            return exchangeRateValues.size();
        } else {
            return exchangeRateValues.size() + 1;
        }
    }

    @Override
    public RemoteViews getViewAt(int i) {
        int viewType = getItemViewType(i);
        if (viewType == VIEW_TYPE_RATE) {
            ExchangeRateValue rate = getRate(i);

            // Formatting depends on the rate type; a null result hides that column instead of
            // showing empty text.
            String formattedPurchaseRate = rate.getFormattedBuy(exchangeRateType);
            String formattedSaleRate = rate.getFormattedSale(exchangeRateType);
            // The flag drawable is looked up by the rate's code.
            int flag = DrawableUtils.getCurrencyImage(context, rate.code);

            RemoteViews remoteView = new RemoteViews(context.getPackageName(), getRateItemViewLayoutResId());
            remoteView.setTextViewText(R.id.currency_abbr, rate.abbr);
            remoteView.setTextViewText(R.id.buy, formattedPurchaseRate);
            remoteView.setTextViewText(R.id.sale, formattedSaleRate);
            remoteView.setViewVisibility(R.id.buy, formattedPurchaseRate != null ? View.VISIBLE : View.GONE);
            remoteView.setViewVisibility(R.id.sale, formattedSaleRate != null ? View.VISIBLE : View.GONE);
            remoteView.setImageViewResource(R.id.currency_flag, flag);
            return remoteView;
        } else if (viewType == VIEW_TYPE_HEADER) {
            return new RemoteViews(context.getPackageName(), getHeaderViewLayoutResId());
        }

        // Unreachable while getItemViewType returns only the two declared types.
        throw new RuntimeException("Undeclared remote view type");
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null lets the host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Each instance uses one theme, so only one header layout and one rate layout appear.
        return 2;
    }

    @Override
    public long getItemId(int i) {
        int viewType = getItemViewType(i);
        if (viewType == VIEW_TYPE_HEADER) {
            // The header has a fixed id of -1; rate rows use their rate's id.
            return -1;
        }

        return getRate(i).id;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are tied to position type and rate id, not to row position.
        return true;
    }

    /**
     * Package-visible for tests; theme 1 is light, 2 is dark and any other value, including 0,
     * uses the default layout.
     */
    @VisibleForTesting
    int getRateItemViewLayoutResId() {
        if (theme == 1) {
            return R.layout.item_course_widget_light;
        } else if (theme == 2) {
            return R.layout.item_course_widget_dark;
        } else {
            // default theme
            return R.layout.item_course_widget;
        }
    }

    @LayoutRes
    private int getHeaderViewLayoutResId() {
        if (this.theme == 1) {
            return R.layout.item_course_header_widget_light;
        } else if (this.theme == 2) {
            return R.layout.item_course_header_widget_dark;
        } else {
            // default theme
            return R.layout.item_course_header_widget;
        }
    }

    /**
     * Headless types have no header, so every position is a rate.
     */
    private int getItemViewType(int position) {
        if (headlessExchangeRateTypes.contains(this.exchangeRateType)) {
            return VIEW_TYPE_RATE;
        }

        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_RATE;
    }

    /**
     * Subtracts the header offset for non-headless types, so position 1 reads index 0.
     */
    private ExchangeRateValue getRate(int position) {
        if (headlessExchangeRateTypes.contains(this.exchangeRateType)) {
            return exchangeRateValues.get(position);
        } else {
            return exchangeRateValues.get(position - 1);
        }
    }
}
