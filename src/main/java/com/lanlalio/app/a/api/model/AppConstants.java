package com.lanlalio.app.a.api.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.lanlalio.app.a.LanlalioApplication;
import com.lanlalio.app.a.util.DrawableUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * App-wide constants: the currencies the bank works with, the names of template types and the
 * month names of payment forms.
 */
public final class AppConstants {

    private AppConstants() {
    }

    /**
     * The bank's currencies by their numeric id. Codes, abbreviations and names come from
     * util.Currency (assets/currencies.json).
     */
    public enum Currency {
        RUP(1),
        RUB(643),
        USD(840),
        EUR(978),
        MDL(498),
        UAH(980);

        /**
         * The currencies the bank exchanges: RUP and those with rates against it. The transfer
         * screen offers accounts in these to buy a currency with.
         */
        public static final Collection<Integer> SUPPORTED_CURRENCIES =
                Collections.unmodifiableList(Arrays.asList(1, 643, 840, 978, 498, 980));

        private final int id;

        Currency(int id) {
            this.id = id;
        }

        private com.lanlalio.app.a.util.Currency data() {
            return com.lanlalio.app.a.util.Currency.getInstance(id);
        }

        public Integer id() {
            return id;
        }

        /** Numeric code, e.g. "840". */
        public String code() {
            return data().code;
        }

        /** Short name shown beside amounts, e.g. "USD". */
        public String abbr() {
            return data().abbr;
        }

        public String title() {
            return data().name;
        }

        public boolean isLocal() {
            return this == RUP;
        }

        @DrawableRes
        public int getFlag() {
            return DrawableUtils.getCurrencyImage(LanlalioApplication.getAppContext(), id);
        }

        @Nullable
        public static Currency find(@Nullable Integer id) {
            if (id == null) {
                return null;
            }
            for (Currency currency : values()) {
                if (currency.id == id) {
                    return currency;
                }
            }
            return null;
        }

        /** By numeric code ("840") or abbreviation ("USD"). */
        @Nullable
        public static Currency find(@Nullable String code) {
            if (code == null) {
                return null;
            }
            for (Currency currency : values()) {
                if (code.equalsIgnoreCase(currency.code()) || code.equalsIgnoreCase(currency.abbr())) {
                    return currency;
                }
            }
            return null;
        }

        /** Titles in enum order, so an index picked from them is an index of values(). */
        public static CharSequence[] getCurrencyEntries() {
            Currency[] currencies = values();
            CharSequence[] entries = new CharSequence[currencies.length];
            for (int i = 0; i < currencies.length; i++) {
                entries[i] = currencies[i].title();
            }
            return entries;
        }

        @Override
        public String toString() {
            return abbr();
        }
    }

    /** Section titles of the templates list, by template type. */
    public static final class TemplateTypes {

        public static final int PINNED = -999;

        private TemplateTypes() {
        }

        public static String getTemplateTypeName(int type) {
            switch (type) {
                case PINNED:
                    return "Избранные";
                case 0:
                    return "Платежи";
                case 1:
                    return "Платёжные поручения";
                case 2:
                    return "Коммунальные платежи";
                case 4:
                    return "Обмен валюты";
                case 5:
                    return "Пополнение карт";
                case 6:
                    return "Переводы";
                default:
                    return "Прочие";
            }
        }
    }

    /** Month fields of payment forms: the value is the month's number, 1 to 12. */
    public static final class Month {

        public static final String NOT_SELECTED = "< не выбран >";

        private static final List<String> NAMES = Arrays.asList("Январь", "Февраль", "Март",
                "Апрель", "Май", "Июнь", "Июль", "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь");

        private Month() {
        }

        /** The name of month 1 to 12 given as a number or a numeric string; null otherwise. */
        @Nullable
        public static String getNameById(@Nullable Object id) {
            if (id == null) {
                return null;
            }
            try {
                int month = new BigDecimal(String.valueOf(id).trim()).intValue();
                return month >= 1 && month <= 12 ? NAMES.get(month - 1) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }

        /** The twelve names; a field that may stay empty gets NOT_SELECTED first. */
        public static String[] getMonthArray(boolean required) {
            String[] months = new String[NAMES.size() + (required ? 0 : 1)];
            int i = 0;
            if (!required) {
                months[i++] = NOT_SELECTED;
            }
            for (String name : NAMES) {
                months[i++] = name;
            }
            return months;
        }

        /** "1" to "12" for a month's name; null for NOT_SELECTED or an unknown text. */
        @Nullable
        public static String getNumByName(@Nullable String name) {
            int index = NAMES.indexOf(name);
            return index < 0 ? null : String.valueOf(index + 1);
        }
    }
}
