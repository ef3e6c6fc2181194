/*
 * Source-only string constants naming statement periods; most name a range relative to the current
 * date, while the SELECT_ values name a chosen month or day instead of a fixed range.
 */
package com.lanlalio.app.a.api.model.accounts.request;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StatementPeriod {
    String TODAY = "today";
    String LAST_7_DAYS = "last_7_days";
    String LAST_30_DAYS = "last_30_days";
    String LAST_60_DAYS = "last_60_days";
    String THIS_WEEK = "this_week";
    String THIS_MONTH = "this_month";
    String THIS_MONTH_AND_LAST = "this_month_and_last";
    String SELECT_MONTH = "select_month";
    String SELECT_DAY = "select_day";
}
