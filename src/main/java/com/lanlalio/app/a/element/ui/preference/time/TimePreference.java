/*
 * A preference that stores a time of day as total minutes and edits it in a TimePicker dialog. On
 * initialisation the persisted integer becomes a normalized TimePeriod, and the summary formats it
 * in 12- or 24-hour style following the device setting. The nested fragment builds the picker and
 * loads its hours and minutes from the preference. On a positive close it builds a new TimePeriod,
 * asks the change listener, and calls setTimePeriod. setTimePeriod updates the summary, asks the
 * listener again with the minute count, and persists that count.
 */
package com.lanlalio.app.a.element.ui.preference.time;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.time.TimePeriod;
import com.lanlalio.app.a.util.DimensionUtils;

/**
 * Preference time
 * * Value - minutes
 *
 */
public class TimePreference extends DialogPreference {
	
	private TimePeriod timePeriod;
	
	public TimePreference(Context context) {
		super(context);
		
		initializeComponent();
	}
	
	public TimePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initializeComponent();
	}
	
	public TimePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initializeComponent();
	}
	
	public TimePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		
		initializeComponent();
	}
	
	private void initializeComponent() {
		setPositiveButtonText(R.string.action_set);
		setNegativeButtonText(R.string.action_cancel);
		
		// Starting at TimePeriod.ZERO gives getTimePeriod a value before onSetInitialValue runs.
		timePeriod = TimePeriod.ZERO;
	}
	
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// A default missing from the XML reads as 0 minutes.
		return a.getInt(index, 0);
	}
	
	@Override
	protected void onSetInitialValue(Object defaultValue) {
		int totalMinutes = 0;
		
		if(defaultValue == null) {
			// default value
			totalMinutes = 0;
		} else {
			// The default arrives as the Integer produced by onGetDefaultValue.
			totalMinutes = (Integer) defaultValue;
		}
		
		// Persisted minutes take precedence, and the default is used only when nothing is stored.
		// Example: with no stored value and a default of 90, the period is built from 90 minutes
		// and then normalized.
		totalMinutes = getPersistedInt(totalMinutes);
		
		timePeriod = TimePeriod.ofMinutes(totalMinutes).normalized();
		
		setSummary(getSummary());
	}
	
	@Override
	public CharSequence getSummary() {
		if(timePeriod == null) { return null; }
		
		// is24hour interface
		final boolean is24HourFormat = DateFormat.is24HourFormat(getContext());
		
		return timePeriod.toString(is24HourFormat);
	}
	
	/**
	 * Get time period
	 * @return Current time period
	 */
	@NonNull
	public TimePeriod getTimePeriod() {
		return timePeriod;
	}
	
	/**
	 * Set time period, persisted as total minutes
	 * @param timePeriod New time period
	 */
	public void setTimePeriod(@NonNull TimePeriod timePeriod) {
		this.timePeriod = timePeriod;
		setSummary(getSummary());
		
		// The field and the summary change even if the listener rejects the value; only persisting
		// and notifying depend on it. Here the listener receives an Integer minute count, whereas
		// the dialog's earlier check passes the TimePeriod itself.
		if(callChangeListener(timePeriod.toTotalMinutes())) {
			persistInt(timePeriod.toTotalMinutes());
			notifyChanged();
		}
	}
	
	/**
	 * Dialog fragment with time picker
	 */
	public static class TimePreferenceDialogFragmentCompat extends PreferenceDialogFragmentCompat {
		private TimePicker picker = null;
		
		public static TimePreferenceDialogFragmentCompat newInstance(String key) {
			TimePreferenceDialogFragmentCompat fragment = new TimePreferenceDialogFragmentCompat();
			
			final Bundle b = new Bundle(1);
			b.putString(ARG_KEY, key);
			fragment.setArguments(b);
			
			return fragment;
		}
		
		private TimePreference getTimePreference() {
			return (TimePreference) getPreference();
		}
		
		@Override
		protected View onCreateDialogView(Context context) {
			// This sets the vertical padding above and below the picker.
			int themePadding = DimensionUtils.dp(18, getResources());
			
			picker = new TimePicker(getContext());
			picker.setPadding(0, themePadding, 0, themePadding);
			// The picker's clock style follows the device 12/24-hour setting, as the summary does.
			picker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
			return picker;
		}
		
		@Override
		protected void onBindDialogView(View view) {
			super.onBindDialogView(view);
			
			TimePeriod timePeriod = getTimePreference().getTimePeriod();
			
			if(timePeriod != null) {
				// set dialog to view time preference value
				picker.setCurrentHour(timePeriod.getHours());
				picker.setCurrentMinute(timePeriod.getMinutes());
			}
		}
		
		@Override
		public void onDialogClosed(boolean positiveResult) {
			if(positiveResult) {
				// update time period from picker
				TimePeriod timePeriod = TimePeriod.of(picker.getCurrentHour(), picker.getCurrentMinute());
				TimePreference timePreference = getTimePreference();
				
				if (timePreference.callChangeListener(timePeriod)) {
					timePreference.setTimePeriod(timePeriod);
				}
			}
		}
	}
}
