/*
 * Shows an optional title, an optional message and a single text field, and hands the entered text
 * to a listener. Builder collects the texts, resolving resource ids through its activity, and
 * build() shows the dialog only while that activity is not finishing. newInstance stores the texts
 * in the arguments bundle, and onCreate reads them back, so they survive recreation; the listener
 * is a plain field. An empty title or message hides its view, and Done or the keyboard's done
 * action passes non-empty input on and dismisses the dialog.
 */
package com.lanlalio.app.a.fragment.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.lanlalio.app.a.databinding.DialogInputTextBinding;
import com.lanlalio.app.a.util.EditTextUtils;

public class TextInputDialog extends BaseDialogFragment<DialogInputTextBinding> {
	public static final String TAG = TextInputDialog.class.getSimpleName();

	private static final String ARG_TITLE = "title";
	private static final String ARG_MESSAGE = "message";
	private static final String ARG_INPUT_HINT = "input_hint";

	private OnTextInputListener listener;

	/**
	 * Copied from the arguments in onCreate; any of them may be null, which onViewCreated treats
	 * like empty text.
	 */
	private CharSequence title, message, inputHint;

	public static class Builder {
		private final AppCompatActivity activity;
		private final OnTextInputListener listener;

		private CharSequence title = null;
		private CharSequence message = null;
		private CharSequence inputHint = null;

		/**
		 * Private and throwing, so every Builder gets its activity and listener through the public
		 * constructor.
		 */
		@SuppressWarnings("unused")
		private Builder() {
			throw new RuntimeException("Stub!");
		}

		public Builder(AppCompatActivity activity, OnTextInputListener listener) {
			this.activity = activity;
			this.listener = listener;
		}

		/**
		 * The resource overloads call the activity's getText, so styled text is kept as a
		 * CharSequence rather than a String.
		 */
		public Builder withTitle(@StringRes int titleResId) {
			return withTitle(activity.getText(titleResId));
		}

		public Builder withTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder withMessage(@StringRes int messageResId) {
			return withMessage(activity.getText(messageResId));
		}

		public Builder withMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder withInputHint(@StringRes int inputHintResId) {
			return withInputHint(activity.getText(inputHintResId));
		}

		public Builder withInputHint(CharSequence inputHint) {
			this.inputHint = inputHint;
			return this;
		}

		/**
		 * When the activity is null or finishing, no dialog is created; every instance is shown
		 * under the same TAG.
		 */
		public void build() {
			if (activity != null && !activity.isFinishing()) {
				TextInputDialog.newInstance(this.listener, this.title, this.message, this.inputHint).show(activity.getSupportFragmentManager(), TAG);
			}
		}
	}

	public interface OnTextInputListener {
		void onTextInput(String text);
	}

	/**
	 * Only the texts go into the bundle that the fragment manager restores; the listener does not,
	 * so it is null after recreation.
	 */
	public static TextInputDialog newInstance(OnTextInputListener listener, CharSequence title, CharSequence message, CharSequence inputHint) {
		Bundle args = new Bundle();

		args.putCharSequence(ARG_TITLE, title);
		args.putCharSequence(ARG_MESSAGE, message);
		args.putCharSequence(ARG_INPUT_HINT, inputHint);

		TextInputDialog textInputDialog = new TextInputDialog();
		textInputDialog.setArguments(args);

		textInputDialog.listener = listener;

		return textInputDialog;
	}

	@Override
	protected DialogInputTextBinding getBinding(LayoutInflater inflater, ViewGroup container) {
		return DialogInputTextBinding.inflate(inflater, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			this.title = args.getCharSequence(ARG_TITLE);
			this.message = args.getCharSequence(ARG_MESSAGE);
			this.inputHint = args.getCharSequence(ARG_INPUT_HINT);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// TextUtils.isEmpty accepts null, so a title the builder never set hides the view instead
		// of showing blank text.
		if (!TextUtils.isEmpty(this.title)) {
			binding.dialogTitle.setText(this.title);
		} else {
			binding.dialogTitle.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(this.message)) {
			binding.dialogMessage.setText(this.message);
		} else {
			binding.dialogMessage.setVisibility(View.GONE);
		}

		// Without a hint, the hint from the layout stays in place.
		if (!TextUtils.isEmpty(this.inputHint)) {
			binding.inputWrap.setHint(this.inputHint);
		}

		binding.input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Done is enabled only while the field holds at least one character, and each edit
				// clears the empty-field error.
				binding.btnDone.setEnabled(s.length() > 0);
				binding.inputWrap.setErrorEnabled(false);
			}
			@Override public void afterTextChanged(Editable s) { }
		});
		binding.input.setOnEditorActionListener(this::onCodeAction);

		binding.btnDone.setOnClickListener(v -> checkFieldAndCallListenerResult());
		binding.btnCancel.setOnClickListener(v -> dismiss());
	}

	/**
	 * Reacts only to IME_ACTION_DONE; returning false for other actions leaves them to the default
	 * editor handling.
	 */
	private boolean onCodeAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			checkFieldAndCallListenerResult();
			return true;
		}
		return false;
	}

	/**
	 * The input is not trimmed, so "  " passes the empty check and is delivered as typed. With a
	 * null listener, valid input just closes the dialog.
	 */
	private void checkFieldAndCallListenerResult() {
		String input = EditTextUtils.getStringFromInput(binding.input);

		if (TextUtils.isEmpty(input)) {
			binding.inputWrap.setError("Поле не может быть пустым");
			binding.inputWrap.setErrorEnabled(true);
		} else {
			if (listener != null) { listener.onTextInput(input); }
			dismiss();
		}
	}
}
