/*
 * Lets the user rename a template given to newInstance, with the field prefilled with its current
 * name. Saving trims the entry and rejects an empty one. If the name is unchanged, the dialog
 * closes without a request; otherwise it sends the template id and the new name to the server. The
 * response callback closes the progress dialog, tells the listener whether the rename succeeded
 * and dismisses this dialog. The listener and the template live in plain fields, not in arguments,
 * so neither is restored when the dialog is recreated.
 */
package com.lanlalio.app.a.fragment.dialog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.templates.Template;
import com.lanlalio.app.a.databinding.DialogTemplateRenameBinding;
import com.lanlalio.app.a.util.DialogUtils;
import com.lanlalio.app.a.util.EditTextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TemplateRenameDialog extends BaseDialogFragment<DialogTemplateRenameBinding> {
	public static final String TAG = TemplateRenameDialog.class.getSimpleName();

	public static final int RESULT_OK = -1;

	private OnTemplateRenameListener listener;
	/**
	 * Set only by newInstance; when it is null the field starts empty and saving just closes the
	 * dialog.
	 */
	private Template template;

	public interface OnTemplateRenameListener {
		void onTemplateRenamed(Template template, String newName, String message);
		void onTemplateRenameError(String message);
	}

	public static TemplateRenameDialog newInstance(OnTemplateRenameListener listener, Template template) {
		TemplateRenameDialog dialog = new TemplateRenameDialog();
		dialog.listener = listener;
		dialog.template = template;
		return dialog;
	}

	@Override
	protected DialogTemplateRenameBinding getBinding(LayoutInflater inflater, ViewGroup container) {
		return DialogTemplateRenameBinding.inflate(inflater, container, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		binding.btnSave.setOnClickListener(this::renameTemplate);
		binding.btnCancel.setOnClickListener(this::close);

		if (template != null) binding.templateName.setText(template.realmGet$name());

		// Remove visual errors as they are typed
		binding.templateName.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each edit clears the empty-name error set by renameTemplate.
				binding.templateNameWrap.setErrorEnabled(false);
			}

			@Override public void afterTextChanged(Editable s) { }
		});

		showKeyboard(binding.templateName);

		return v;
	}

	private void close(View v) {
		dismiss();
	}

	private void renameTemplate(View v) {
		// A dialog recreated by the system has no template to rename, so it closes.
		if (template == null) {
			dismiss();
			return;
		}
		String nameNew = EditTextUtils.getStringFromInput(binding.templateName).trim();

		// Validate
		if (nameNew.isEmpty()) {
			binding.templateNameWrap.setError("Введите имя шаблона");
			binding.templateNameWrap.setErrorEnabled(true);
			return;
		} else if (nameNew.equals(template.realmGet$name())) {
			dismiss();
			return;
		}

		// Creating progress dialog
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setIndeterminate(true);
		dialog.setMessage("Переименовываем шаблон…");
		dialog.show();

		// The id comes from the Template captured at creation; nameNew is effectively final, so
		// the callback can hand it to the listener.
		getService().renameTemplate(template.realmGet$id(), nameNew).enqueue(new Callback<Status>() {
			// On a 401 it returns before notifying and before dismiss(), leaving this dialog open.
			@Override
			public void onResponse(Call<Status> call, Response<Status> response) {
				// Dismissing progress dialog
				DialogUtils.dismissDialog(dialog);

				// Checking response for errors - If no, just leave
				if (response.code() == 401) { return; }
				// A non-401 response without a body is reported with the generic connection-error
				// text.
				if (response.body() == null) {
					if (listener != null) {
						listener.onTemplateRenameError(activity.getString(R.string.global_error_server_connection));
					}
					dismiss();
					return;
				}

				// Notifying listener about the result
				if (listener != null) {
					Status answer = response.body();
					// Status.isError() decides failure, and its error name is passed to the
					// listener unchanged.
					if (answer.isError()) {
						listener.onTemplateRenameError(answer.getErrorName());
					} else {
						// Passes the Template held by this dialog together with the new name; the
						// Template object is not changed here.
						listener.onTemplateRenamed(TemplateRenameDialog.this.template, nameNew, "Шаблон успешно переименован");
					}
				}

				// Dismissing ourselves
				dismiss();
			}

			// Any transport failure gets the generic connection-error message, and then the dialog
			// closes.
			@Override
			public void onFailure(Call<Status> call, Throwable t) {
				// Dismissing progress dialog
				DialogUtils.dismissDialog(dialog);

				// Notifying listener
				if (listener != null) {
					listener.onTemplateRenameError(activity.getString(R.string.global_error_server_connection));
				}

				// Dismissing ourselves
				dismiss();
			}
		});
	}
}
