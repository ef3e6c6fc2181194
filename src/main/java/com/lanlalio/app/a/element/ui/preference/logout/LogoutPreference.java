/*
 * A settings entry that asks the user to confirm signing out and, on confirmation, calls the app's
 * logout routine. Each constructor fills in a default for the button labels, title and message
 * only where the XML left that text empty. Binding tints the title, summary and icon with error
 * colours. The nested dialog fragment is created with the preference key and, when its dialog
 * closes through the positive button, passes its context to AppUtils.appLogout.
 */
package com.lanlalio.app.a.element.ui.preference.logout;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.internal.PreferenceImageView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.util.AppUtils;

/**
 * Выход из аккаунта
 *
 */
public class LogoutPreference extends DialogPreference {
	
	public LogoutPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		
		initializeComponent();
	}
	
	public LogoutPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initializeComponent();
	}
	
	public LogoutPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initializeComponent();
	}
	
	public LogoutPreference(Context context) {
		super(context);
		
		initializeComponent();
	}
	
	/**
	 * Configure default dialog texts where not set
	 */
	private void initializeComponent() {
		// Each default applies only when the attribute is empty, so texts set in the layout XML
		// take precedence.
		if(TextUtils.isEmpty(getPositiveButtonText())) {
			setPositiveButtonText(R.string.action_logout);
		}
		
		if(TextUtils.isEmpty(getNegativeButtonText())) {
			setNegativeButtonText(R.string.action_cancel);
		}
		
		if(TextUtils.isEmpty(getDialogTitle())) {
			setDialogTitle("Подтверждение выхода");
		}
		
		if(TextUtils.isEmpty(getDialogMessage())) {
			setDialogMessage("Вы действительно хотите выйти? Деавторизация повлечет удаление всех настроек для текущего пользователя");
		}
	}
	
	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);
		
		TextView titleView = (TextView) holder.findViewById(android.R.id.title);
		TextView summaryView  = (TextView) holder.findViewById(android.R.id.summary);
		PreferenceImageView iconView = (PreferenceImageView) holder.findViewById(android.R.id.icon);
		// The views are cast without null checks, so a bound layout lacking a title, summary or
		// icon view would fail here or in the lines below.
		Context context = titleView.getContext();
		
		// apply
		titleView.setTextColor(context.getResources().getColor(R.color.text_color_error_primary));
		summaryView.setTextColor(context.getResources().getColor(R.color.text_color_error_secondary));
		
		// SRC_IN keeps the icon's shape and replaces its colour with the primary error colour.
		iconView.setColorFilter(ContextCompat.getColor(context, R.color.text_color_error_primary), PorterDuff.Mode.SRC_IN);
	}
	
	public static class LogoutPreferenceDialogFragmentCompat extends PreferenceDialogFragmentCompat {
		public static LogoutPreferenceDialogFragmentCompat newInstance(String key) {
			LogoutPreferenceDialogFragmentCompat fragment = new LogoutPreferenceDialogFragmentCompat();
			final Bundle b = new Bundle(1);
			// The base fragment reads ARG_KEY to find the preference this dialog belongs to.
			b.putString(ARG_KEY, key);
			fragment.setArguments(b);
			
			return fragment;
		}
		
		@Override
		public void onDialogClosed(boolean positiveResult) {
			// A negative or dismissed close leaves the account untouched.
			if(positiveResult) {
				// user agree logout
				AppUtils.appLogout(getContext());
			}
		}
	}
}
