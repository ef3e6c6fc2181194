/*
 * Builds the "edit_or_create_widget" analytics event. Every setter chains and writes one string
 * into the shared bundle, and integer inputs are turned into decimal text first.
 */
package com.lanlalio.app.a.util.analytics.answers;

/**
 * The {@link AnswersEvent} to report when a user edits or creates a widget
 */
public class EditOrCreateWidgetEvent extends AnswersEvent<EditOrCreateWidgetEvent> {

    private static final String TYPE = "edit_or_create_widget";

    private static final String ATTRIBUTE_TYPE = "widget_type";
    private static final String ATTRIBUTE_THEME = "widget_theme";
    private static final String ATTRIBUTE_OPACITY = "widget_opacity";
    private static final String ATTRIBUTE_EXCHANGE_RATE_TYPE = "exchange_rate_type";
    private static final String ATTRIBUTE_EXCHANGE_RATE_NAME = "exchange_rate_type_name";

    public EditOrCreateWidgetEvent putWidgetType(WidgetType widgetType) {
        // WidgetType has a single constant, so any non-null argument stores "exchangeRates".
        attributes.put(ATTRIBUTE_TYPE, widgetType.toString());
        return this;
    }

    public EditOrCreateWidgetEvent putWidgetTheme(int themeType) {
        attributes.put(ATTRIBUTE_THEME, String.valueOf(themeType));
        return this;
    }

    /**
     * Stores the percentage as given, with no range check, e.g. 75 becomes "75" and 150 becomes
     * "150".
     */
    public EditOrCreateWidgetEvent putWidgetOpacity(int opacityPercentage) {
        attributes.put(ATTRIBUTE_OPACITY, String.valueOf(opacityPercentage));
        return this;
    }

    public EditOrCreateWidgetEvent putExchangeRateType(int exchangeRateType) {
        attributes.put(ATTRIBUTE_EXCHANGE_RATE_TYPE, String.valueOf(exchangeRateType));
        return this;
    }

    public EditOrCreateWidgetEvent putExchangeRateTypeName(String exchangeRateName) {
        // Unlike the integer setters, this one can receive null, and a null name is skipped rather
        // than stored.
        attributes.put(ATTRIBUTE_EXCHANGE_RATE_NAME, exchangeRateName);
        return this;
    }


    @Override
    public String getAnswerType() {
        return TYPE;
    }

    // Constants

    public enum WidgetType {
        exchangeRates;
    }
}
