/*
 * A list preference for choosing a light, dark or system-following theme. It stores the AppCompat
 * night mode as a decimal string and applies it through AppCompatDelegate whenever the value is
 * set. Its entries and values both come from NightModeVariant in declaration order, so the two
 * arrays stay parallel. The nested fragment shows them as single-choice items and keeps the
 * clicked index across state saves. Because isAutoClosePreference returns true, a tap commits at
 * once as a positive close, and onDialogClosed then compares the choice with the stored value,
 * asks the change listener and calls setValue.
 */
package com.lanlalio.app.a.element.ui.preference.theme;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.lanlalio.app.a.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Theme mode adjust
 *
 */
public class ThemePreference extends ListPreference {
	
	public ThemePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		
		initializeComponent();
	}
	
	public ThemePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initializeComponent();
	}
	
	public ThemePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initializeComponent();
	}
	
	public ThemePreference(Context context) {
		super(context);
		
		initializeComponent();
	}
	
	/**
	 * Configure dialog button and entries
	 */
	private void initializeComponent() {
		setNegativeButtonText(R.string.action_cancel);
		
		// Both arrays iterate NightModeVariant.values(), so index i names the same variant in
		// each; findIndexOfValue relies on this alignment.
		setEntries(NightModeVariant.namesArray(getContext()));
		setEntryValues(NightModeVariant.valuesArray());
	}
	
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder, DialogInterface.OnClickListener listener) {
		// A stored value missing from the entry values gives -1, which leaves no item checked.
		int clickedDialogEntryIndex = findIndexOfValue(getValue());
		builder.setSingleChoiceItems(getEntries(), clickedDialogEntryIndex, listener);
	}
	
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getString(index);
	}
	
	@Override
	protected void onSetInitialValue(Object defaultValue) {
		if(defaultValue == null) {
			defaultValue = getDefaultValue();
		}
		
		// getSummary reads the persisted string directly, so the summary is refreshed from
		// storage.
		setSummary(getSummary());
	}
	
	
	
	/**
	 * Any mode other than follow-system, no and yes collapses to -1, which is the follow-system
	 * constant, so unsupported modes read as following the system.
	 */
	@ApplyableNightMode
	private int getNightMode() {
		int nightMode = AppCompatDelegate.getDefaultNightMode();
		
		if(nightMode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
				&& nightMode != AppCompatDelegate.MODE_NIGHT_NO
				&& nightMode != AppCompatDelegate.MODE_NIGHT_YES) {
			nightMode = -1;
		}
		
		// * -1 corresponds to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
		// * 1 corresponds to AppCompatDelegate.MODE_NIGHT_NO
		// * 2 corresponds to AppCompatDelegate.MODE_NIGHT_YES
		// No other nightMode is supported by this widget
		
		return nightMode;
	}
	
	@Override
	public CharSequence getSummary() {
		// Example: a stored "2" parses to MODE_NIGHT_YES and yields the dark title. A non-numeric
		// or unlisted string makes findByMode return null, and the undefined-theme text is shown
		// instead.
		String rawNightMode = getPersistedString(getDefaultValue());
		NightModeVariant nightMode = NightModeVariant.findByMode(rawNightMode);
		Resources resources = getContext().getResources();
		
		if(nightMode != null) {
			return resources.getText(nightMode.titleRes);
		} else {
			// fallback to default value
			return resources.getText(R.string.theme_undefined);
		}
	}
	
	private String getDefaultValue() {
		// -1 equals AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, so with nothing persisted the
		// preference reports follow-system.
		return String.valueOf(-1);
	}
	
	@Override
	public String getValue() {
		// The value is read from storage rather than from the ListPreference field, so the value
		// and the summary agree with what is persisted.
		return getPersistedString(getDefaultValue());
	}
	
	@Override
	public void setValue(String value) {
		try {
			// The mode is applied app-wide before it is stored. A non-numeric value skips this
			// step but still reaches super.setValue and is persisted.
			int nightMode = Integer.parseInt(value);
			
			AppCompatDelegate.setDefaultNightMode(nightMode);
		} catch (Exception nfe) {
			// invalid value, ignore
		}
		
		super.setValue(value);
	}
	
	/**
	 * Returning true makes the fragment commit as soon as an item is tapped, with no positive
	 * button needed.
	 */
	protected boolean isAutoClosePreference() {
		return true;
	}
	
	/**
	 * These are empty hooks that the dialog fragment calls on close, at creation and after view
	 * creation; a subclass can override them.
	 */
	protected void onDialogClosed(boolean positiveResult) {
	}
	
	protected void onDialogCreated(Dialog dialog) {
	}
	
	protected void onDialogStateRestored(Dialog dialog, Bundle savedInstanceState) {
	}
	
	/**
	 * Theme mode variants
	 */
	enum NightModeVariant {
		/**
		 * Declaration order sets the order of the dialog's entries and values.
		 */
		ALWAYS_LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.theme_night_no),
		ALWAYS_DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.theme_night_yes),
		FOLLOW_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.theme_night_follow_system)
		;
		
		@ApplyableNightMode
		final int mode;
		@StringRes
		final int titleRes;
		
		NightModeVariant(int mode, int titleRes) {
			this.mode = mode;
			this.titleRes = titleRes;
		}
		
		public static NightModeVariant findByMode(String possibleMode) {
			try {
				// Any parse failure, including null or non-numeric text, yields null instead of
				// throwing.
				return findByMode(Integer.parseInt(possibleMode));
			} catch (Exception e) {
				return null;
			}
		}
		public static NightModeVariant findByMode(@ApplyableNightMode int possibleMode) {
			// A linear search that returns the matching variant, or null for a mode such as
			// MODE_NIGHT_UNSPECIFIED that has no variant.
			for(NightModeVariant v : values()) {
				if(v.mode == possibleMode) {
					return v;
				}
			}
			
			return null;
		}
		
		public static List<String> namesList(@NonNull Context context) {
			List<String> l = new ArrayList<>();
			for(NightModeVariant v : values()) {
				l.add(context.getResources().getString(v.titleRes));
			}
			
			return l;
		}
		
		public static CharSequence[] namesArray(@NonNull Context context) {
			return namesList(context).toArray(new CharSequence[0]);
		}
		
		public static List<String> valuesList() {
			List<String> l = new ArrayList<>();
			for(NightModeVariant v : values()) {
				// Values are the decimal strings of the mode constants, the same form that
				// getSummary and setValue parse back.
				l.add(String.valueOf(v.mode));
			}
			
			return l;
		}
		public static CharSequence[] valuesArray() {
			return valuesList().toArray(new CharSequence[0]);
		}
	}
	
	public static class ThemePreferenceDialogFragmentCompat extends PreferenceDialogFragmentCompat {
		/**
		 * The clicked index is saved under this key and restored in onCreateDialog after
		 * recreation.
		 */
		private static final String SAVE_STATE_INDEX = "settings.ThemePreferenceDialogFragment.KEY_CLICKED_ENTRY_INDEX";
		private int mClickedDialogEntryIndex;
		
		public static ThemePreferenceDialogFragmentCompat newInstance(String key) {
			ThemePreferenceDialogFragmentCompat fragment = new ThemePreferenceDialogFragmentCompat();
			Bundle b = new Bundle(1);
			b.putString(ARG_KEY, key);
			fragment.setArguments(b);
			
			return fragment;
		}
		
		private ThemePreference getThemePreference() {
			return (ThemePreference) getPreference();
		}
		
		@Override
		protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
			super.onPrepareDialogBuilder(builder);
			
			// The index is seeded from the persisted value before the preference adds
			// single-choice items wired to this fragment's click listener.
			mClickedDialogEntryIndex = getThemePreference().findIndexOfValue(getThemePreference().getValue());
			getThemePreference().onPrepareDialogBuilder(builder, getOnItemClickListener());
		}
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Dialog dialog = super.onCreateDialog(savedInstanceState);
			
			if (savedInstanceState != null) {
				// This runs after super.onCreateDialog, which prepares the builder and seeds the
				// index, so an index saved before recreation wins.
				mClickedDialogEntryIndex = savedInstanceState.getInt(SAVE_STATE_INDEX, mClickedDialogEntryIndex);
			}
			
			getThemePreference().onDialogCreated(dialog);
			return dialog;
		}
		
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putInt(SAVE_STATE_INDEX, mClickedDialogEntryIndex);
		}
		
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			getThemePreference().onDialogStateRestored(getDialog(), savedInstanceState);
		}
		
		protected DialogInterface.OnClickListener getOnItemClickListener() {
			return (dialog, which) -> {
				setClickedDialogEntryIndex(which);
				
				if (getThemePreference().isAutoClosePreference()) {
					// onItemChosen records a positive button press and then dismisses, so the base
					// fragment reports a positive result to onDialogClosed.
					onItemChosen();
				}
			};
		}
		
		protected void onItemChosen() {
			onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
			dismiss();
		}
		
		public void setClickedDialogEntryIndex(int clickedDialogEntryIndex) {
			mClickedDialogEntryIndex = clickedDialogEntryIndex;
		}
		
		private String getValue() {
			// Example: index 1 returns the entry value of ALWAYS_DARK, while index -1 falls back
			// to the follow-system mode string.
			String v = String.valueOf(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
			
			ThemePreference preference = getThemePreference();
			
			if (mClickedDialogEntryIndex >= 0 && preference.getEntryValues() != null) {
				v = preference.getEntryValues()[mClickedDialogEntryIndex].toString();
			}
			
			return v;
		}
		
		@Override
		public void onDialogClosed(boolean positiveResult) {
			if(positiveResult) {
				ThemePreference preference = getThemePreference();
				
				String value = getValue();
				if (value == null) {
					// normal state, no errors (nothing to do more)
				} else if (!preference.getValue().equals(value) && preference.callChangeListener(value)) {
					preference.setValue(value);
				}
			}
		}
	}
	
	/**
	 * A source-only lint annotation that limits annotated ints to these AppCompat night-mode
	 * constants.
	 */
	@IntDef(value = {
			AppCompatDelegate.MODE_NIGHT_UNSPECIFIED,
			AppCompatDelegate.MODE_NIGHT_NO,
			AppCompatDelegate.MODE_NIGHT_YES,
			AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
			// Other modes are not used at the moment
	})
	@Retention(RetentionPolicy.SOURCE)
	@interface ApplyableNightMode {
	}
}
