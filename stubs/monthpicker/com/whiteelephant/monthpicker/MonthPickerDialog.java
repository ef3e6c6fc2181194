/*
 * Stand-in for the whiteelephant month picker (com.whiteelephant.monthpicker), written for this
 * build: the library is not served here. Only the members the app calls are offered; the dialog
 * is a framework AlertDialog holding two framework NumberPickers (month, year).
 */
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Lets the user choose a month and a year. Months are 0-based (0 = January), as in
 * {@link Calendar#MONTH}. The listener is called when the user presses OK.
 */
public class MonthPickerDialog extends AlertDialog {

    /** Receives the chosen month (0-based) and year. */
    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private final String[] monthNames;

    private MonthPickerDialog(Context context, final OnDateSetListener listener,
                              int month, int year, int minYear, int maxYear) {
        super(context);
        monthNames = monthNames(Locale.getDefault());

        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(monthNames);
        monthPicker.setValue(clamp(month, 0, 11));

        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(clamp(year, minYear, maxYear));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad, 0, pad, 0);
        layout.addView(monthPicker, lp);
        layout.addView(yearPicker, new LinearLayout.LayoutParams(lp));
        setView(layout);

        NumberPicker.OnValueChangeListener titleUpdater = (picker, oldVal, newVal) -> updateTitle();
        monthPicker.setOnValueChangedListener(titleUpdater);
        yearPicker.setOnValueChangedListener(titleUpdater);
        updateTitle();

        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            monthPicker.clearFocus();
            yearPicker.clearFocus();
            if (listener != null) {
                listener.onDateSet(monthPicker.getValue(), yearPicker.getValue());
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                (dialog, which) -> dialog.cancel());
    }

    /** The month (0-based) currently shown in the picker. */
    public int getSelectedMonth() {
        return monthPicker.getValue();
    }

    /** The year currently shown in the picker. */
    public int getSelectedYear() {
        return yearPicker.getValue();
    }

    private void updateTitle() {
        setTitle(monthNames[monthPicker.getValue()] + " " + yearPicker.getValue());
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Stand-alone month names ("Январь", "January"), capitalised. */
    private static String[] monthNames(Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat("LLLL", locale);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String[] names = new String[12];
        for (int m = 0; m < 12; m++) {
            calendar.set(Calendar.MONTH, m);
            String name = format.format(calendar.getTime());
            names[m] = name.isEmpty() ? name : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
        }
        return names;
    }

    /** Collects the settings and builds the dialog. */
    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private int activatedMonth;
        private int activatedYear;
        private int minYear;
        private int maxYear;

        /**
         * @param year  the year selected at first
         * @param month the month selected at first, 0-based
         */
        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.activatedYear = year;
            this.activatedMonth = month;
            int current = Calendar.getInstance().get(Calendar.YEAR);
            this.minYear = Math.min(year, current) - 50;
            this.maxYear = Math.max(year, current) + 50;
        }

        /** Month (0-based) selected when the dialog opens. */
        public Builder setActivatedMonth(int month) {
            if (month < 0 || month > 11) {
                throw new IllegalArgumentException("Month must be 0..11: " + month);
            }
            this.activatedMonth = month;
            return this;
        }

        /** Year selected when the dialog opens. */
        public Builder setActivatedYear(int year) {
            this.activatedYear = year;
            return this;
        }

        /** Smallest year that can be chosen. */
        public Builder setMinYear(int year) {
            this.minYear = year;
            return this;
        }

        /** Largest year that can be chosen. */
        public Builder setMaxYear(int year) {
            this.maxYear = year;
            return this;
        }

        public MonthPickerDialog build() {
            if (minYear > maxYear) {
                throw new IllegalArgumentException("Min year " + minYear + " is after max year " + maxYear);
            }
            return new MonthPickerDialog(context, listener, activatedMonth, activatedYear, minYear, maxYear);
        }
    }
}
