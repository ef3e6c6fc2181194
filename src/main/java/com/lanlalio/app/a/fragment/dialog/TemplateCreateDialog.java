/*
 * Collects a template name and saves the operation described in the fragment's arguments bundle as
 * a server-side template. onCreateView reads the bundle and wires the buttons. For template type 4
 * it also appends the formatted buy and sale amounts to two options, and these options set
 * fromBuy. On save, createTemplate checks the trimmed name, shows a progress dialog, picks a
 * service call by the bundle's "template_type" integer and logs an analytics event. The shared
 * callback then closes the progress dialog, reports to the listener and dismisses this dialog.
 */
package com.lanlalio.app.a.fragment.dialog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.GsonBuilder;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.templates.save.SaveTemplate;
import com.lanlalio.app.a.databinding.DialogTemplateCreateBinding;
import com.lanlalio.app.a.util.DialogUtils;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.analytics.PBAnalytics;
import com.lanlalio.app.a.util.analytics.answers.AddToTemplateEvent;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TemplateCreateDialog extends BaseDialogFragment<DialogTemplateCreateBinding> {
	public static final String TAG = TemplateCreateDialog.class.getSimpleName();
	/**
	 * Chooses which amount an exchange template stores: true sends amount_buy and null for
	 * amount_sale, false the reverse. It starts true, so an exchange saved without tapping either
	 * option uses the buy amount.
	 */
	boolean fromBuy = true;

	/**
	 * Set only by newInstance, not kept in the arguments bundle; the callbacks check it for null
	 * before notifying.
	 */
	private OnTemplateCreateListener _listener;
    /**
     * Captured in onCreateView; createTemplate later reads the template type and the keys that
     * belong to that type from here.
     */
    Bundle _bundle;

	public interface OnTemplateCreateListener {
		void onTemplateCreateError(String errorText);
		void onTemplateCreated(String text);
	}

	/**
	 * No arguments are set here; the caller must call setArguments before the view is created,
	 * since onCreateView and createTemplate read them.
	 */
	public static TemplateCreateDialog newInstance(OnTemplateCreateListener listener) {
		TemplateCreateDialog dialog = new TemplateCreateDialog();
		dialog._listener = listener;
		return dialog;
	}

	@Override
	protected DialogTemplateCreateBinding getBinding(LayoutInflater inflater, ViewGroup container) {
		return DialogTemplateCreateBinding.inflate(inflater, container, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

        _bundle = getArguments();
		binding.btnCancel.setOnClickListener(this::close);
		binding.btnSave.setOnClickListener(this::createTemplate);
		binding.amountBuyOption.setOnClickListener(this::fromBuy);
		binding.amountSaleOption.setOnClickListener(this::fromSale);

		binding.templateName.addTextChangedListener(getTextWatcher());

		// Type 4 is the exchange case; both amount strings must parse as BigDecimal before
		// F.format renders them.
		if (_bundle.getInt("template_type") == 4) {
			binding.amountBuyOption.append(
					String.format(" %s %s", F.format(new BigDecimal(_bundle.getString("amount_buy"))),
							_bundle.getString("amount_buy_curr"))
			);

			binding.amountSaleOption.append(
					String.format(" %s %s", F.format(new BigDecimal(_bundle.getString("amount_sale"))),
							_bundle.getString("amount_sale_curr"))
			);

			// For every other template type the option row stays hidden, and fromBuy is never
			// read.
			binding.layoutTemplateExchange.setVisibility(View.VISIBLE);
		}

		showKeyboard(binding.templateName);

		return v;
	}

	/**
	 * Typing in the name field clears the error that createTemplate sets for an empty name.
	 */
	private TextWatcher getTextWatcher() {
		return new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			// Remove visual errors as they are typed
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				binding.templateNameWrap.setErrorEnabled(false);
			}

			@Override public void afterTextChanged(Editable s) { }
		};
	}

	private void close(View v) {
		dismiss();
	}

	private void createTemplate(View v) {
		// Trimming turns a whitespace-only entry such as "  " into an empty string, which then
		// fails the check below.
		String templateName = EditTextUtils.getStringFromInput(binding.templateName).trim();
		// Validate
		if (TextUtils.isEmpty(templateName)) {
			binding.templateNameWrap.setError("Введите имя шаблона");
			binding.templateNameWrap.setErrorEnabled(true);
			return;
		}

		// Creating progress dialog
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setIndeterminate(true);
		dialog.setMessage("Сохранение шаблона…");
		dialog.show();


		// Stays null for a type the switch does not handle, which skips the analytics event below.
		AddToTemplateEvent.ItemType itemType = null;

		// Each case enqueues its request with the shared callback and records the matching
		// analytics item type.
		switch (_bundle.getInt("template_type")) {
		case 0: // Payment
		case 2: // RRIC
			// The request arrives as JSON text under payment_template_request; Gson rebuilds the
			// SaveTemplate, and only its templateName is replaced by the typed name.
			SaveTemplate saveTemplate =
					new GsonBuilder().create().fromJson(_bundle.getString("payment_template_request"), SaveTemplate.class);
			saveTemplate.templateName = templateName;
			getService().paymentToTemplate(saveTemplate).enqueue(getCallback(dialog));

			// Types 0 and 2 share one request path, so the item type is derived again from the
			// integer.
			itemType = _bundle.getInt("template_type") == 0 ? AddToTemplateEvent.ItemType.payment : AddToTemplateEvent.ItemType.rric;
			break;

		case 1: // Payorder
			getService().payorderToTemplate(
					new BigDecimal(_bundle.getString("SUM")),
					_bundle.getString("PAYER_ACCOUNT"),
					_bundle.getString("BENEFICIAR_ACCOUNT"),
					_bundle.getString("BENEFICIAR_NAME"),
					_bundle.getString("BENEFICIAR_FISCAL_CODE"),
					_bundle.getString("BENEFICIAR_KUB"),
					_bundle.getString("PAYMENT_PURPOSE"),
					templateName).enqueue(getCallback(dialog)
			);

			itemType = AddToTemplateEvent.ItemType.pay_order;
			break;

		case 4: // Exchange
			// Exactly one amount is sent, chosen by fromBuy; with fromBuy false, amount_sale is
			// sent and the buy amount is null.
			getService().exchangeToTemplate(
					_bundle.getString("acc_sale"),
					_bundle.getString("acc_buy"),
					this.fromBuy ? null : _bundle.getString("amount_sale"),
					this.fromBuy ? _bundle.getString("amount_buy") : null,
					templateName).enqueue(getCallback(dialog)
			);

			itemType = AddToTemplateEvent.ItemType.exchange;
			break;

		case 5: // Cards autofill
			getService().cardsToTemplate(
					new BigDecimal(_bundle.getString("sum")),
					_bundle.getInt("currency"),
					_bundle.getString("accId"),
					_bundle.getString("cardNo"),
					_bundle.getLong("cardId"),
					_bundle.getBoolean("nps"),
					_bundle.getBoolean("isFromMobile"),
					templateName).enqueue(getCallback(dialog)
			);

			itemType = AddToTemplateEvent.ItemType.fill_cards;
			break;

		case 6: // Transfer
			getService().transferToTemplate(
					new BigDecimal(_bundle.getString("sum")),
					_bundle.getString("accFromId"),
					_bundle.getString("accToId"),
					templateName).enqueue(getCallback(dialog)
			);

			itemType = AddToTemplateEvent.ItemType.transfer;
			break;
		}

		// Logged as soon as the request is enqueued, before its result is known.
		if (itemType != null) {
			PBAnalytics.getInstance(activity).logAddToTemplate(
					new AddToTemplateEvent()
							.putItemType(itemType)
			);
		}

	}

	/**
	 * Used by every save request; dialog is the progress dialog from createTemplate, closed first
	 * in both outcomes.
	 */
	private Callback<Status> getCallback(final ProgressDialog dialog) {
		return new Callback<Status>() {
			// On a 401 it returns before notifying and before dismiss(), so this
			// dialog stays open.
			@Override
			public void onResponse(Call<Status> call, Response<Status> response) {
				// Dismissing progress dialog
				DialogUtils.dismissDialog(dialog);

				// Checking response for errors - If no, just leave
				if (response.code() == 401) { return; }
				// A non-401 response with no body, such as a 500 whose body is null, is reported
				// with the generic connection-error text.
				if (response.body() == null) {
					if (_listener != null) {
						_listener.onTemplateCreateError(activity.getString(R.string.global_error_server_connection));
					}
					dismiss();
					return;
				}

				// Notifying listener about the result
				if (_listener != null) {
					Status answer = response.body();
					// Only a status of exactly "error" counts as failure; a null status or any
					// other value is reported as success.
					if (answer.getStatus() != null && answer.getStatus().equals("error")) {
						_listener.onTemplateCreateError(answer.getErrorName());
					} else {
						_listener.onTemplateCreated("Шаблон успешно сохранен");
					}
				}

				// Dismissing ourselves
				dismiss();

			}

			// A transport or conversion failure reports the same connection-error text as a
			// missing body.
			@Override
			public void onFailure(Call<Status> call, Throwable t) {
				// Dismissing progress dialog
				DialogUtils.dismissDialog(dialog);

				// Notifying listener
				if (_listener != null) {
					_listener.onTemplateCreateError(activity.getString(R.string.global_error_server_connection));
				}

				// Dismissing ourselves
				dismiss();
			}
		};
	}

	/**
	 * Bound to the buy option, which is shown only for exchange templates.
	 */
	private void fromBuy(View v) {
		this.fromBuy = true;
	}

	private void fromSale(View v) {
		this.fromBuy = false;
	}
}
