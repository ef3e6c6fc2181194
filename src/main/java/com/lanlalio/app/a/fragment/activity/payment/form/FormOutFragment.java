/*
 * Renders a payment form from a server-supplied list of inputs, then validates and collects what
 * the user enters. It sends the collected values for calculation, and after that lets the user
 * pick debit accounts and confirm the payment through a verification step. drawFields tags each
 * generated view with its input's name. collectData, formula refresh, QR parsing, default filling
 * and template export all find those views again by that tag, so the tag is the shared key between
 * drawing and reading. The calculate callback stores the FormCalc result, which the account
 * watchers, the confirm button, basket export and setVerify all read later. Boolean flags drive
 * the options menu, and each show* method invalidates the menu so onPrepareMenu reapplies them.
 */
package com.lanlalio.app.a.fragment.activity.payment.form;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.MenuProvider;
import androidx.preference.PreferenceManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.PaymentFormActivity;
import com.lanlalio.app.a.activity.PaymentRricActivity;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.deserializers.PaymentInputDeserializer;
import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.payments.form.calc.FormCalc;
import com.lanlalio.app.a.api.model.payments.form.in.Template;
import com.lanlalio.app.a.api.model.payments.form.make.PaymentMake;
import com.lanlalio.app.a.api.model.payments.form.make.PaymentResponse;
import com.lanlalio.app.a.api.model.payments.form.out.FormOut;
import com.lanlalio.app.a.api.model.payments.form.out.Input;
import com.lanlalio.app.a.api.model.payments.form.provider.InputType;
import com.lanlalio.app.a.api.model.payments.form.provider.data.Message;
import com.lanlalio.app.a.api.model.payments.form.provider.data.Select;
import com.lanlalio.app.a.api.model.payments.form.provider.data.SelectAttr;
import com.lanlalio.app.a.api.model.payments.form.provider.data.SelectList;
import com.lanlalio.app.a.api.model.payments.form.provider.data.Value;
import com.lanlalio.app.a.api.model.payments.form.provider.data.ValueType;
import com.lanlalio.app.a.api.model.payments.form.request.CalcField;
import com.lanlalio.app.a.api.model.payments.form.request.RequestField;
import com.lanlalio.app.a.api.model.payments.form.request.RequestForm;
import com.lanlalio.app.a.api.model.templates.save.SaveTemplate;
import com.lanlalio.app.a.api.model.templates.save.TemplateField;
import com.lanlalio.app.a.databinding.FragmentPaymentBinding;
import com.lanlalio.app.a.element.ui.BannerView;
import com.lanlalio.app.a.element.ui.payment.form.counter.CountersView;
import com.lanlalio.app.a.element.ui.payment.form.tree.TreeView;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;
import com.lanlalio.app.a.fragment.dialog.TemplateCreateDialog;
import com.lanlalio.app.a.fragment.dialog.verify.Verifiable;
import com.lanlalio.app.a.fragment.dialog.verify.VerificationBundle;
import com.lanlalio.app.a.fragment.dialog.verify.Verify;
import com.lanlalio.app.a.util.AmountUtils;
import com.lanlalio.app.a.util.DialogUtils;
import com.lanlalio.app.a.util.DimensionUtils;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.RegexInputFilter;
import com.lanlalio.app.a.util.ViewUtils;
import com.lanlalio.app.a.util.analytics.answers.PurchaseEvent;
import com.lanlalio.app.a.util.camera.FlashlightCameraDelegate;
import com.lanlalio.app.a.util.camera.QrCodeScannerDelegate;
import com.lanlalio.app.a.util.realm.holders.payment.CounterHolder;
import com.lanlalio.app.a.util.realm.holders.user.AccountHolder;
import com.lanlalio.app.a.util.realm.models.payments.BasketValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.LocalDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own callback target for four collaborators: Verify calls setVerify or onVerifyError,
 * the account chooser calls the account methods, the template dialog reports the save result, and
 * the QR scanner delivers scanned text.
 */
public class FormOutFragment extends BaseFragment<FragmentPaymentBinding> implements Verifiable,
		AccountChooseDialog.OnAccountChooseClickListener,
		TemplateCreateDialog.OnTemplateCreateListener, QrCodeScannerDelegate.OnQrCodeListener {

	/**
	 * Tags given to the main and commission account fields; the account text watcher switches on
	 * them to decide which debit account a picked number sets.
	 */
	private static final String EDIT_ACCOUNT_MAIN = "account_main";
	private static final String EDIT_ACCOUNT_COMMISSION = "account_commission";
	/**
	 * Tag of the calculate button that drawFields adds under the main form.
	 */
	private static final String BUTTON_RAISE_CALC = "button_raise_calc";

	/**
	 * Inside the anonymous Retrofit callbacks, this refers to the callback object, so this field
	 * is what lets them hand the fragment to a new Verify.
	 */
	final Verifiable verifiable = this;

	//Templates
	private List<Template> _templates;
	//Formcalc
	private FormCalc _formCalc;
	/**
	 * Separate account for commission; it stays null when the calculation does not allow one, and
	 * setVerify then sends a null commission account id.
	 */
	CurrentAccount accountFromCommission;
	/**
	 * Main debit account, set by the account watcher and again by the confirm button; setVerify
	 * reads its id, so it must be non-null before verification succeeds.
	 */
	CurrentAccount accountFrom;
	//Results
	HashMap<String, Integer> counters = new HashMap<>();
	/**
	 * Last option picked in a select input that has a result field.
	 */
	private Select selectedSelect = null;
	/**
	 * One SelectList per drawn select input, in drawing order; setDefaultResult uses the first
	 * option of each list that has a result field.
	 */
	private List<SelectList> _selects = new ArrayList<>();
	//Listeners
	private OnFormOutListener listener;
	//Flags
	private boolean isCalculated;
	/**
	 * True only after a non-Rric calculation whose allowed pay currencies include RUP; it also
	 * controls the to-cart menu item.
	 */
	private boolean isReadyToBasket;
	/**
	 * Menu visibility flags, read only in onPrepareMenu and changed only through the show*
	 * methods.
	 */
	private boolean isToTemplateMenuItemDisplayed;
	/**
	 * Once a template is saved, this keeps the to-template item hidden for the rest of this
	 * fragment's life.
	 */
	private boolean isTemplateCreated;
	private boolean isTemplatesMenuItemDisplayed;
	private boolean isQRScanMenuItemDisplayed;
	private boolean isToCartMenuItemDisplayed;
	/**
	 * Set by drawFields when any drawn input carries a QR regexp; the scan item can only be shown
	 * while this is true.
	 */
	private boolean isHasQR;
	/**
	 * Selects PaymentRricActivity instead of PaymentFormActivity as the source of the request form
	 * and as the receiver of the calculation result.
	 */
	private boolean isForRric;
	/**
	 * Both delegates are created in onCreate with this fragment as their owner.
	 */
	private QrCodeScannerDelegate mQrScannerDelegate;
	private FlashlightCameraDelegate mFlashlightCameraDelegate;

	//Generics
	private FormOut _formOut;
	//Rric
	private Long paymentID;
	/**
	 * Passed along with the calculation result to PaymentRricActivity for Rric payments.
	 */
	private String contractNumber;

	/**
	 * Every overload forwards to the six-argument factory, filling null for ids and templates and
	 * false for isForRric.
	 */
	public static FormOutFragment newInstance(OnFormOutListener listener, FormOut formOut) {
		return newInstance(listener, formOut, null, null, false, null);
	}

	/**
	 * Passing templates enables the linked-templates menu item when the list is non-empty.
	 */
	public static FormOutFragment newInstance(OnFormOutListener listener, FormOut formOut, List<Template> templates) {
		return newInstance(listener, formOut, null, null, false, templates);
	}

	public static FormOutFragment newInstance(OnFormOutListener listener, FormOut formOut, Long paymentId,
											  String contractNumber, boolean isForRric) {
		return newInstance(listener, formOut, paymentId, contractNumber, isForRric, null);
	}

	/**
	 * Values are stored directly in fields rather than in an arguments Bundle.
	 */
	public static FormOutFragment newInstance(OnFormOutListener listener, FormOut formOut, Long paymentId,
											  String contractNumber, boolean isForRric, List<Template> templates) {
		FormOutFragment f = new FormOutFragment();
		f.listener = listener;
		f._formOut = formOut;
		f._templates = templates;
		f.paymentID = paymentId;
		f.contractNumber = contractNumber;
		f.isForRric = isForRric;
		return f;
	}

	/**
	 * Called once at the end of onViewCreated, whether or not a form was drawn.
	 */
	public interface OnFormOutListener {
		void onFormOutLoaded();
	}

	/**
	 * True between a successful non-Rric calculation and the next backToOutForm.
	 */
	public boolean isCalculated() {
		return isCalculated;
	}

	public boolean isReadyToBasket() {
		return isReadyToBasket;
	}

	@Override
	protected FragmentPaymentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
		return FragmentPaymentBinding.inflate(inflater, container, false);
	}

	@Override
	public void onDestroy() {
		if (mFlashlightCameraDelegate != null) {
			mFlashlightCameraDelegate.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Gson used for this fragment's service routes every Input through
		// PaymentInputDeserializer, so the fields of both FormOut and FormCalc responses are
		// parsed by it.
		this.serviceFactory = new ServiceFactory(getBaseActivity(), new GsonBuilder()
				.registerTypeAdapter(Input.class, new PaymentInputDeserializer())
				.create());
		this.mQrScannerDelegate = new QrCodeScannerDelegate(this);
		this.mFlashlightCameraDelegate = new FlashlightCameraDelegate(this);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The flashlight button stays hidden unless a counters input is drawn.
		binding.fabFlashlight.setVisibility(View.GONE);
		binding.fabFlashlight.setOnClickListener(view1 -> {
			if (mFlashlightCameraDelegate != null) {
				mFlashlightCameraDelegate.toggleFlashLight();
			}
		});
		// Account fields look like selectors and are filled only through the chooser dialog or the
		// default-account prefill.
		EditTextUtils.generateSelectorInput(binding.accountFromCommission);
		EditTextUtils.generateSelectorInput(binding.accountFrom);
		// Total and commission are display-only and are filled from the calculation result.
		EditTextUtils.allowEdit(binding.amountCommission, false);
		EditTextUtils.allowEdit(binding.amountTotal, false);
		if (_formOut != null) {
			final ActionBar supportActionBar = activity.getSupportActionBar();
			// The subtitle is set only for Rric payments; onPause clears it again.
			if (supportActionBar != null && isForRric) {
				supportActionBar.setSubtitle(String.format("%s \"%s\"", _formOut.symbol.name, _formOut.symbol.organizationName));
			}
			setupMenu();
			drawFields(_formOut.fields, binding.rootPaymentLayout, true);

			handleQrFromIntent();
		}
		if (listener != null) {
			listener.onFormOutLoaded();
		}
	}

	private void setupMenu() {
		// Bound to the view lifecycle owner, so the provider is removed when this view is
		// destroyed and is not added twice across view recreations.
		requireActivity().addMenuProvider(new MenuProvider() {
			@Override
			public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
				menuInflater.inflate(R.menu.menu_payment_form_out, menu);
			}

			@Override
			public void onPrepareMenu(@NonNull Menu menu) {
				// Visibility comes only from the flags; the show* methods set the flags and then
				// invalidate the menu to rerun this.
				menu.findItem(R.id.menu_payment_templates).setVisible(isTemplatesMenuItemDisplayed);
				menu.findItem(R.id.menu_payment_to_cart).setVisible(isToCartMenuItemDisplayed);
				menu.findItem(R.id.menu_payment_to_template).setVisible(isToTemplateMenuItemDisplayed);
				menu.findItem(R.id.menu_payment_scan).setVisible(isQRScanMenuItemDisplayed);
			}

			@Override
			public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
				if (menuItem.getItemId() == R.id.menu_payment_to_template) {
					toTemplate();
					return true;
				}
				if (menuItem.getItemId() == R.id.menu_payment_to_cart) {
					// To-cart is handled only inside PaymentFormActivity; otherwise false lets
					// other menu handlers see the event.
					if (activity instanceof PaymentFormActivity) {
						((PaymentFormActivity) activity).toBasket(getPaymentToBasket());
						return true;
					}
					return false;
				}
				if (menuItem.getItemId() == R.id.menu_payment_scan) {
					mQrScannerDelegate.showQrScanner();
					return true;
				}
				if (menuItem.getItemId() == R.id.menu_payment_templates) {
					showLinkedTemplates();
					return true;
				}
				return false;
			}
		}, getViewLifecycleOwner());
	}

	/**
	 * Names follow _templates order, so a dialog index maps directly to _templates.get(index); a
	 * null or empty list gives an empty array.
	 */
	private CharSequence[] getTemplateNames() {
		if (_templates != null && !_templates.isEmpty()) {
			List<String> names = new ArrayList<>();
			for (Template template : _templates) {
				names.add(template.name);
			}
			return names.toArray(new CharSequence[0]);
		}
		return new CharSequence[0];
	}

	private void showLinkedTemplates() {
		// The dialog is not built while the activity is finishing, or when no template list was
		// supplied.
		if (activity != null && !activity.isFinishing() && _templates != null) {
			new AlertDialog.Builder(activity)
					.setTitle(R.string.payment_form_decoration_templates)
					.setItems(getTemplateNames(), (di, i) -> {
						Template template = _templates.get(i);
						if (template != null && activity instanceof PaymentFormActivity) {
							((PaymentFormActivity) activity).loadFromTemplate(template.id, false);
						}
						di.dismiss();
					})
					.show();
		}
	}

	private void drawFields(List<Input> inputs, LinearLayout field, boolean addControls) {
		// The banner always comes from _formOut, even when drawing calculation explanation fields,
		// so it is applied again on each call.
		if (_formOut.message != null) {
			Message message = _formOut.message;
			binding.bannerLayout.setVisibility(View.VISIBLE);
			binding.bannerView.setText(message.text);
			switch (message.type) {
				case info:
					binding.bannerView.setType(BannerView.Type.INFO);
					break;
				case warning:
					binding.bannerView.setType(BannerView.Type.WARNING);
					break;
				case error:
					binding.bannerView.setType(BannerView.Type.ERROR);
					break;
			}
		}
		// Each input becomes one view added to field, in list order; list, tree and counters get
		// their own views, and every other type gets a TextInputLayout with an edit inside.
		for (Input input : inputs) {
			// The QR flag is set before the null-type check, so an untyped input with a QR regexp
			// still enables scanning.
			if (input.qrRegexp != null) {
				isHasQR = true;
			}
			if (input.type == null) {
				continue;
			}
			switch (input.type) {
				// Reached for every type except list, tree and counters; a type with no inner case
				// below ends up as a plain single-line edit.
				default:
					TextInputLayout editLayout = new TextInputLayout(activity);
					editLayout.setClickable(false);
					editLayout.setHint(input.title);
					AppCompatEditText edit = new AppCompatEditText(activity);
					edit.setMaxLines(1);
					// This tag is the lookup key that collectData, formulas, defaults and QR
					// parsing use to find the edit again.
					edit.setTag(input.name);
					if (input.pattern != null) {
						edit.setFilters(new InputFilter[]{new RegexInputFilter(input.pattern)});
					}
					// Read-only fields lose their underline tint, except selects, which remain
					// tappable pickers.
					if (!input.editable && input.type != InputType.select) {
						edit.setSupportBackgroundTintList(ColorStateList.valueOf(AppUtils.getColor(activity, android.R.color.transparent)));
					}
					editLayout.addView(edit);
					EditTextUtils.allowEdit(edit, input.editable);
					switch (input.type) {
						case string:
							edit.setInputType(android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
							// String fields may wrap, overriding the single-line setting above.
							edit.setMaxLines(Integer.MAX_VALUE);
							if (input.value != null) {
								edit.setText(String.valueOf(input.value));
							}
							break;
						case number:
							edit.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
							// Number and amount edits recompute every formula field that depends
							// on them after each change.
							edit.addTextChangedListener(new FormulaTextWatcher(input));
							if (input.value != null) {
								edit.setText(String.valueOf(input.value));
							}
							break;
						case amount:
							generateInputAmount(input, edit);
							edit.addTextChangedListener(new FormulaTextWatcher(input));
							break;
						case select:
							generateInputSelect(input, edit);
							break;
						case link:
						// Link and formula inputs are both filled by resolving a reference to a
						// select attribute.
						case formula:
							generateInputFormula(input, edit);
							break;
						case currency:
							// The currency value must be a String or null; any other type fails
							// this cast.
							EditTextUtils.generateCurrencyInputWithText(activity, edit, (String) input.value);
							break;
						case date:
							generateInputDate(input, edit);
							break;
						case month:
							generateInputMonth(input, edit);
					}
					field.addView(editLayout);
					break;
				case list:
					generateInputList(input, field);
					break;
				case tree:
					TreeView treeView = new TreeView(activity, input);
					treeView.setTag(input.name);
					field.addView(treeView);
					break;
				case counters:
					CountersView counterView = new CountersView(activity, input);
					counterView.setTag(input.name);
					// The flashlight button is shown when this preference is true, and also when
					// it has never been set.
					if (PreferenceManager.getDefaultSharedPreferences(activity)
							.getBoolean("notifications_hide_flashlight", true)) {
						showFlashLight();
					}
					field.addView(counterView);
					break;
			}
		}
		// Requests are ANDed with isHasQR and with a non-empty template list, so these items
		// appear only when usable.
		showMenuQRScan(true);
		showMenuTemplates(true);
		// Controls and defaults are added only for the main form, not for calculation
		// explanations.
		if (addControls) {
			//Add calculate button
			AppCompatButton btn = new AppCompatButton(activity);
			btn.setLayoutParams(ViewUtils.LAYOUT_MATCH_PARENT);
			btn.setText(R.string.next);
			btn.setTag(BUTTON_RAISE_CALC);
			// Uses the framework's deprecated background setter.
			btn.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.button_main_colors));
			btn.setTextColor(AppUtils.getColor(activity, R.color.text_color_on_primary));
			// The button itself is passed on, so calculate and backToOutForm can hide and restore
			// it.
			btn.setOnClickListener(this::collectData);
			field.addView(btn);
			// Runs after all fields exist, because defaults are applied by looking views up by
			// tag.
			setDefaultResult();
		}
	}

	private void generateInputFormula(Input i, AppCompatEditText edit) {
		// Resolves without a selected-option key, for use on first draw and from text watchers.
		generateInputFormula(i, edit, null);
	}

	private void generateInputFormula(Input i, AppCompatEditText edit, String selectKey) {
		// The input's value is matched by FormOut.getMatcher; group 1 names the select field and
		// group 2 the attribute key. If nothing matches, the edit text is left unchanged.
		Matcher m = FormOut.getMatcher(String.valueOf(i.value));
		if (m.find()) {
			final String field = m.group(1);
			final String key = m.group(2);
			SelectAttr attr;
			if (field != null) {
				if (key != null) {
					// When an option has just been picked, its text is passed as selectKey so that
					// the attribute comes from that option.
					if (selectKey == null) {
						attr = _formOut.getSelectAttrByKey(field, key);
					} else {
						attr = _formOut.getSelectAttrByKey(field, key, selectKey);
					}
					if (attr != null) {
						// A list attribute is shown joined by commas, so ["a","b"] becomes "a, b";
						// any other value must parse as a BigDecimal and is shown formatted.
						if (attr.value instanceof List) {
							edit.setText(TextUtils.join(", ", (List) attr.value));
						} else {
							edit.setText(F.format(new BigDecimal(String.valueOf(attr.value))));
						}
					} else {
						// A missing field, key or attribute shows a data-error text instead of a
						// value.
						edit.setText(R.string.global_error_data_get);
					}
				} else {
					edit.setText(R.string.global_error_data_get);
				}
			} else {
				edit.setText(R.string.global_error_data_get);
			}
		}
		edit.setEllipsize(TextUtils.TruncateAt.END);
	}

	private void generateInputMonth(Input i, final AppCompatEditText edit) {
		// Month fields are never typed; the shown name is converted back to a number in
		// collectData.
		EditTextUtils.allowEdit(edit, false);
		edit.setInputType(android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		String month = AppConstants.Month.getNameById(i.value);
		// An unknown or absent month id shows a placeholder text.
		edit.setText(TextUtils.isEmpty(month) ? "< не выбран >" : month);
		if (i.editable) {
			EditTextUtils.generateSelectorInput(edit);
			// The array is rebuilt in both the dialog and the click handler with the same required
			// flag, so the clicked index points into the same list that was shown.
			edit.setOnClickListener(view -> new AlertDialog.Builder(activity)
					.setItems(AppConstants.Month.getMonthArray(i.required), (di, i1) ->
							edit.setText(AppConstants.Month.getMonthArray(i.required)[i1])
					).show());
		}
	}

	private void generateInputDate(Input i, final AppCompatEditText edit) {
		edit.setInputType(8192);
		if (i.value != null) {
			// The initial value is parsed by Joda LocalDate and shown in F's display format;
			// collectData converts it back into F.payment format.
			edit.setText(F.format(new LocalDate(i.value).toDate()));
		}
		if (i.editable) {
			// Editable date fields accept only text matching PATTERN_DATE, the same pattern
			// collectData checks before converting.
			edit.setFilters(new InputFilter[]{new RegexInputFilter(RegexInputFilter.PATTERN_DATE)});
		}
	}

	private void generateInputSelect(final Input i, final AppCompatEditText edit) {
		EditTextUtils.allowEdit(edit, false);
		edit.setInputType(android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		// The loosely typed value is serialized and parsed again to obtain a typed list of Select
		// options.
		List<Select> selects = new GsonBuilder().create().fromJson(new GsonBuilder().create()
				.toJson(i.value), PaymentInputDeserializer.TYPE_SELECT);
		final SelectList select = new SelectList(i.name, i.resultField, selects);
		_selects.add(select);
		// The first option's name is shown, falling back to its code and then its raw value; an
		// empty list leaves the field blank and makes no picker.
		if (select.value.size() > 0) {
			if (select.value.get(0).name != null) {
				edit.setText(select.value.get(0).name);
			} else {
				if (select.value.get(0).code != null) {
					edit.setText(select.value.get(0).code);
				} else {
					edit.setText(select.value.get(0).value);
				}
			}
			// A picker is attached only when there is more than one option; a single option is
			// fixed.
			if (select.value.size() > 1) {
				EditTextUtils.generateSelectorInput(edit);
				edit.setOnClickListener(view -> new AlertDialog.Builder(activity)
						.setItems(select.getValuesArray(), (di, i1) -> {
							// The same index picks both the label and select.value.get(i1), so
							// getValuesArray must list options in select.value order.
							final CharSequence newSelect = select.getValuesArray()[i1];
							edit.setText(newSelect);
							// Each formula that depends on this select is recomputed with the
							// chosen label as its select key.
							for (Input in : _formOut.getFormulaDependency(i.name)) {
								AppCompatEditText editText = ((AppCompatEditText) binding.getRoot().findViewWithTag(in.name));
								generateInputFormula(in, editText, newSelect.toString());
							}
							if (i.resultField != null) {
								selectedSelect = select.value.get(i1);
								// The chosen option's value is copied into the linked result field
								// only when the list was built with a result field.
								if (select.result != null) {
									setResultValue(selectedSelect, i.resultField);
								}
							}
						}).show());
			}
		}
	}

	/**
	 * Makes the edit a read-only account picker whose chooser is limited to the given currencies.
	 * A watcher turns each account number into account state and amounts. The field is then
	 * prefilled with the best account for the first allowed currency.
	 */
	private void generateInputAccount(final AppCompatEditText edit, final TextInputLayout layout, final String tag,
	                                  final ArrayList<Integer> currencies, View btn) {
		EditTextUtils.allowEdit(edit, false);
		edit.setTag(tag);
		// The chooser reports back through onAccountItemClicked, which sets this edit's text and
		// so fires the watcher below.
		edit.setOnClickListener(v -> new AccountChooseDialog.Builder(activity, this)
				.withCurrencies(currencies).forField(edit).build());
		edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				layout.setErrorEnabled(false);
				// The typed text is resolved to a stored account; the hint then shows the
				// account's balance and currency.
				final CurrentAccount account = AccountHolder.account(s.toString());
				if (account != null) {
					Drawable drawable = DrawableUtils.getCurrencyDrawable(activity, account.getCurrencyId());
					String newHint = String.format("%s (%s %s)", activity.getString(R.string.payment_form_calc_account),
							F.format(account.getBalance()), account.getCurrency().abbr());
					if (!_formCalc.commissionAccount) {
						//Единственный вариант списания - основной счет
						accountFrom = account;
						binding.amountTotal.setText(F.format(_formCalc.getTotalAmount(account.getCurrencyId())));
						binding.amountCommission.setText(F.format(_formCalc.getCommission(account.getCurrencyId())));
						binding.amountTotal.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
						binding.amountCommission.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
					} else {
						//Допускается списание с отдельного комиссионного счета
						switch (tag) {
							case EDIT_ACCOUNT_MAIN:
								//Основной счет
								accountFrom = account;
								binding.amountTotal.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
								break;
							case EDIT_ACCOUNT_COMMISSION:
								//Комиссионный счет
								accountFromCommission = account;
								binding.amountCommission.setText(F.format(_formCalc.getCommission(account.getCurrencyId())));
								binding.amountCommission.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
								newHint = String.format("%s (%s %s)",
										activity.getString(R.string.payment_form_calc_account_commission),
										F.format(account.getBalance()), account.getCurrency().abbr());
								break;
						}
						// The two fields are compared by raw text: the same account in both means
						// the total includes commission, while different accounts mean the main
						// account pays only the amount and commission is charged separately.
						if (EditTextUtils.getStringFromInput(binding.accountFrom)
								.equals(EditTextUtils.getStringFromInput(binding.accountFromCommission))) {
							binding.amountTotal.setText(F.format(_formCalc.getTotalAmount(accountFrom.getCurrencyId())));
						} else {
							binding.amountTotal.setText(F.format(_formCalc.getAmount(accountFrom.getCurrencyId())));
						}
					}
					layout.setHint(newHint);
				} else {
					// Empty text, for example after backToOutForm clears the field, shows no
					// message; any other unknown number does.
					if (!s.toString().matches("")) {
						Snackbar.make(binding.getRoot(), R.string.operation_error_accounts_incorrect, Snackbar.LENGTH_LONG).show();
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		try {
			// Setting the default account's number fires the watcher at once, so hint and amounts
			// fill in without a user pick.
			CurrentAccount defaultAccount = AccountHolder.getBestAccount(currencies.get(0), _formCalc.getTotalAmount(currencies.get(0)));
			if (defaultAccount != null) {
				edit.setText(defaultAccount.getNumber());
			}
		} catch (NullPointerException e) {
			backToOutForm(btn);
			Snackbar.make(binding.getRoot(), R.string.payment_error_form_calc_empty, Snackbar.LENGTH_LONG).show();
		}
	}

	private void generateInputAmount(final Input input, final AppCompatEditText edit) {
		// With a currency id the amount field is set up for that currency; otherwise the general
		// setup is used.
		if (input.currencyId != null) {
			EditTextUtils.setupAmountField(edit, input.currencyId);
		} else {
			EditTextUtils.setupAmountField(edit);
		}
		if (input.value != null) {
			// A preset value must parse as a BigDecimal and is shown formatted.
			edit.setText(F.format(new BigDecimal(String.valueOf(input.value))));
		}
	}

	/**
	 * Draws a read-only key/value list: a coloured header line and a child layout tagged with the
	 * input name plus "_expand"; for input "fees" that tag is "fees_expand".
	 */
	private void generateInputList(final Input input, LinearLayout field) {
		final LinearLayout linearLayout = new LinearLayout(activity);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(ViewUtils.LAYOUT_MATCH_PARENT);
		// Padding is given in raw pixels.
		linearLayout.setPadding(5, 0, 5, 8);
		linearLayout.setTag(input.name);
		float size = getResources().getDimension(R.dimen.result_font_18);
		final TextView expander = new TextView(activity);
		expander.setText(input.title);
		// getDimension returns pixels, which are converted back before setTextSize, because that
		// method scales its argument itself.
		expander.setTextSize(DimensionUtils.px2dp(activity.getResources(), size));
		expander.setTextColor(AppUtils.getColor(activity, R.color.primary_green_dark));
		linearLayout.addView(expander);
		if (input.expandable) {
			EditTextUtils.generateSelectorInput(expander);
			expander.setOnClickListener(view -> {
				// The child layout is looked up by its derived tag on every click, and the header
				// arrow is switched with its visibility.
				View hidden = binding.getRoot().findViewWithTag(String.format("%s_expand", input.name));
				if (hidden != null) {
					if (hidden.getVisibility() == View.VISIBLE) {
						hidden.setVisibility(View.GONE);
						EditTextUtils.generateSelectorInput(expander);
					} else {
						hidden.setVisibility(View.VISIBLE);
						EditTextUtils.generateSelectorInput(expander, R.drawable.ic_arrow_up);
					}
				}
			});
		}
		// The value is serialized and parsed again into typed Value rows.
		final List<Value> values = new Gson().fromJson(new Gson().toJson(input.value), PaymentInputDeserializer.TYPE_LIST);
		LinearLayout expandLayout = new LinearLayout(activity);
		expandLayout.setOrientation(LinearLayout.VERTICAL);
		expandLayout.setLayoutParams(ViewUtils.LAYOUT_MATCH_PARENT);
		expandLayout.setTag(String.format("%s_expand", input.name));
		for (Value v : values) {
			LinearLayout row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setLayoutParams(ViewUtils.LAYOUT_MATCH_PARENT);
			TextView key = new TextView(activity);
			TextView value = new TextView(activity);
			key.setLayoutParams(ViewUtils.LAYOUT_TABLE);
			value.setLayoutParams(ViewUtils.LAYOUT_WRAP_CONTENT);
			key.setText(v.title.trim());
			// String rows show the raw value; all others must parse as a BigDecimal and show the
			// formatted number, followed by a space and the unit when one is given.
			if (v.type.equals(ValueType.string)) {
				value.setText(String.valueOf(v.value));
			} else {
				if (v.unit != null) {
					value.setText(String.format("%s %s", F.format(new BigDecimal(String.valueOf(v.value))), v.unit));
				} else {
					value.setText(F.format(new BigDecimal(String.valueOf(v.value))));
				}
			}
			row.addView(key);
			row.addView(value);
			expandLayout.addView(row);
		}
		// Expandable lists start collapsed and are opened from the header.
		if (input.expandable) {
			expandLayout.setVisibility(View.GONE);
		}
		linearLayout.addView(expandLayout);
		field.addView(linearLayout);
	}

	private void setDefaultResult() {
		// Each select with a result field first pushes its first option into that field, which
		// expects at least one option per such select.
		if (_selects.size() > 0) {
			for (SelectList select : _selects) {
				if (select.result != null) {
					setResultValue(select.value.get(0), select.result);
				}
			}
		}
		if (activity instanceof PaymentFormActivity) {
			if (((PaymentFormActivity) activity).getTemplateForm() != null) {
				RequestForm templateForm = ((PaymentFormActivity) activity).getTemplateForm();
				if (templateForm.form != null) {
					// Values from a template request then override string and number fields of the
					// same name, so template values win over select defaults.
					for (CalcField field : templateForm.form) {
						// A template field's name must match a drawn edit's tag.
						AppCompatEditText edit = binding.getRoot().findViewWithTag(field.name);
						switch (field.type) {
							case string:
							case number:
								if (field.value != null) {
									edit.setText(field.value.toString());
								}
								break;
						}
					}
				}
			}
		}
	}

	private void handleQrFromIntent() {
		if (activity instanceof PaymentFormActivity) {
			String qr = ((PaymentFormActivity) activity).getQrCode();
			// The QR code is cleared before parsing, so it is applied once and not again on a
			// later view creation.
			if (!TextUtils.isEmpty(qr)) {
				((PaymentFormActivity) activity).clearQrCode();
				parseQrCode(qr);
			}
		}
	}

	/**
	 * Walks the form inputs in order and validates only editable ones, converting each non-empty
	 * value into a CalcField. The first invalid field shows an error and stops the whole
	 * collection. Conversion errors are thrown with a user message and shown by the outer catch.
	 * The collected fields are then attached to the host activity's request form and sent for
	 * calculation.
	 */
	private void collectData(View btn) {
		try {
			final List<CalcField> fields = new ArrayList<>();
			CalcField f;
			for (Input i : _formOut.fields) {
				if (i.editable) {
					View v = binding.getRoot().findViewWithTag(i.name);
					if (v != null) {
						// A counters view yields its result as the field value and a per-counter
						// map kept for the basket and for storing after payment; with several
						// counters views, the last one's map is kept.
						if (v instanceof CountersView) {
							f = new CalcField();
							f.name = i.name;
							f.value = ((CountersView) v).getResult();
							fields.add(f);
							counters = ((CountersView) v).getResult(true);
						}
						if (v instanceof AppCompatEditText) {
							final AppCompatEditText edit = (AppCompatEditText) v;
							final ViewParent layout = EditTextUtils.getTextInputLayout(edit);
							// The amount flag, allowZero and required flag decide what counts as
							// an invalid or empty value.
							if (EditTextUtils.isInValidValue(edit, i.type.equals(InputType.amount), i.allowZero, (i.editable && i.required))) {
								showInputError(i, edit, layout, R.string.payment_error_field_empty);
								return;
							}
							final String value = EditTextUtils.getStringFromInput(edit).trim();
							if (i.pattern != null) {
								if (!value.matches(i.pattern)) {
									// A pattern mismatch is rejected only when the edit sits in a
									// TextInputLayout; otherwise the value is accepted.
									if (layout instanceof TextInputLayout) {
										showInputError(i, edit, layout, R.string.payment_error_field_wrong);
										return;
									}
								}
							}
							f = new CalcField();
							f.name = i.name;
							// Empty values are never sent, even for editable fields.
							if (!value.matches("")) {
								switch (i.type) {
									case amount:
										final BigDecimal amount = AmountUtils.getAmount(value);
										// Zero is rejected unless allowZero is set; the min and
										// max limits are inclusive, so an amount equal to the
										// limit passes.
										if (amount.compareTo(BigDecimal.ZERO) != 0 || i.allowZero) {
											if ((i.minValue != null) && amount.compareTo(i.minValue) < 0) {
												showInputError(i, edit, layout, String.format(activity.getString(R.string.payment_error_field_min), F.format(i.minValue)));
												return;
											}
											if ((i.maxValue != null) && amount.compareTo(i.maxValue) > 0) {
												showInputError(i, edit, layout, String.format(activity.getString(R.string.payment_error_field_max), F.format(i.maxValue)));
												return;
											}
											// The parsed amount is written back formatted; if the
											// typed digits with spaces removed compare unequal to
											// it, the user is told about the rounding.
											final String newAmount = F.format(amount);
											edit.setText(newAmount);
											if (new BigDecimal(value.replace(" ", "")).compareTo(amount) != 0) {
												showRoundingAlert(newAmount);
											}
											// The value sent is parsed back from the formatted
											// text, so it matches what the field now shows.
											f.value = AmountUtils.getAmount(newAmount);
										} else {
											showInputError(i, edit, layout, R.string.payment_error_field_empty);
											return;
										}
										break;
									case select:
										// A select sends its option's code; an option without a
										// code leaves the value null, so the field is not sent.
										Select select = _formOut.getSelectByInput(i, value);
										if (select != null) {
											if (select.code != null) {
												f.value = select.code;
											}
										} else {
											// A NullPointerException is used only to carry the
											// user message to the outer catch.
											throw new NullPointerException(String.format(activity.getString(R.string.payment_error_field_empty_name), i.title));
										}
										break;
									case date:
										try {
											if (value.matches(RegexInputFilter.PATTERN_DATE)) {
												// A date matching the display pattern is reformatted
												// into F.payment format; any other text fails with
												// the field's name.
												f.value = F.format(F.df.parse(value), F.payment);
											} else {
												throw new Exception();
											}
										} catch (Exception e) {
											throw new NullPointerException(String.format(activity.getString(R.string.payment_error_field_empty_name), i.title));
										}
										break;
									case month:
										f.value = AppConstants.Month.getNumByName(value);
										break;
									default:
										f.value = value;
										break;
								}
								if (f.value != null) {
									fields.add(f);
								}
							}
						}
					}
				}
			}
			RequestForm rf;
			// The host activity is cast according to isForRric, so it must be of the matching
			// type.
			if (isForRric) {
				rf = ((PaymentRricActivity) activity).getRequestForm(paymentID);
			} else {
				rf = ((PaymentFormActivity) activity).getRequestForm();
			}
			if (rf != null) {
				// An empty field list leaves the request form's existing calculation fields
				// untouched.
				if (!fields.isEmpty()) {
					rf.setCalcForm(fields);
				}
				calculate(rf, btn);
			} else {
				Snackbar.make(binding.getRoot(), R.string.payment_error_form_calc_prepare, Snackbar.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Shows the message of any exception thrown above, including the ones thrown
			// deliberately.
			Snackbar.make(binding.getRoot(), e.getMessage(), Snackbar.LENGTH_LONG).show();
		}
	}

	private void showInputError(Input i, AppCompatEditText edit, ViewParent layout, int errorId) {
		// Resolves the string resource and delegates to the text variant.
		showInputError(i, edit, layout, activity.getString(errorId));
	}

	private void showInputError(Input i, AppCompatEditText edit, ViewParent layout, String error) {
		EditTextUtils.enableErrorHint(layout, error);
		// The added watcher clears the error hint on the next edit and recomputes dependent
		// formulas; every call adds another such watcher.
		edit.addTextChangedListener(new FormulaTextWatcher(i, edit));
		// The snackbar always names the field, whatever the specific error text is.
		Snackbar.make(binding.getRoot(), String.format(activity.getString(R.string.payment_error_field_empty_name), i.title),
				Snackbar.LENGTH_LONG).show();
	}

	private void showRoundingAlert(final String newAmount) {
		// Only informs the user of the rounded amount; dismissing changes nothing.
		new AlertDialog.Builder(activity)
				.setTitle(R.string.operation_confirm_rounding)
				.setMessage(String.format(activity.getString(R.string.operation_rounding_message), newAmount))
				.setPositiveButton(R.string.action_understand, (di, id) -> di.dismiss()).show();
	}

	/**
	 * Hides the scan and templates items and the calculate button while the request runs. On 200,
	 * the result is handed to the Rric activity, or it is shown with account selection and confirm
	 * actions. On 500, 403 and 404, and on network failure, the button comes back with a message.
	 */
	private void calculate(RequestForm rf, final View btn) {
		showMenuQRScan(false);
		showMenuTemplates(false);
		btn.setVisibility(View.GONE);
		final ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setIndeterminate(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(activity.getString(R.string.payment_loading_calculating));
		progressDialog.show();
		getService().getCalcForm(rf).enqueue(new Callback<FormCalc>() {
			@Override
			public void onResponse(Call<FormCalc> call, Response<FormCalc> response) {
				DialogUtils.dismissDialog(progressDialog);
				// The view may be gone by the time the response arrives; nothing is touched then.
				if (binding == null) {
					return;
				}
				// On 401 the handler returns without restoring the button or the menu items.
				if (response.code() == 401) {
					return;
				}
				switch (response.code()) {
					case 200: {
						_formCalc = response.body();
						hideFlashLight();
						// For Rric payments the result goes straight to the activity, and this
						// form stays unlocked.
						if (isForRric) {
							((PaymentRricActivity) activity).addCalcPayment(paymentID, contractNumber,
									_formCalc, counters);
						} else {
							//Disable all
							ViewUtils.enableControls(false, binding.rootPaymentLayout);
							//Show result block
							if (!TextUtils.isEmpty(_formCalc.message)) {
								binding.calcMessage.setVisibility(View.VISIBLE);
								binding.calcMessage.setText(_formCalc.message);
							} else {
								binding.calcMessage.setVisibility(View.GONE);
							}
							binding.calculatePaymentLayout.setVisibility(View.VISIBLE);
							// Posted so the scroll runs after the result block has been laid out.
							binding.scrollView.post(() ->
									binding.scrollView.fullScroll(View.FOCUS_DOWN));

							//Add accounts choose
							generateInputAccount(binding.accountFrom, binding.accountFromWrap, EDIT_ACCOUNT_MAIN,
									_formCalc.getAllowedPayCurrencies(), btn);
							if (_formCalc.commissionAccount) {
								binding.accountFromCommissionWrap.setVisibility(View.VISIBLE);
								generateInputAccount(binding.accountFromCommission, binding.accountFromCommissionWrap, EDIT_ACCOUNT_COMMISSION,
										_formCalc.getAllowedCommissionCurrencies(), btn);
							} else {
								binding.accountFromCommissionWrap.setVisibility(View.GONE);
							}

							isCalculated = true;
							isReadyToBasket = _formCalc.getAllowedPayCurrencies().contains(AppConstants.Currency.RUP.id());
							showMenuToCart(isReadyToBasket);
							showMenuToTemplate(true);

							//Add explanations
							if (_formCalc.fields != null && !_formCalc.fields.isEmpty()) {
								binding.calcExplanationsLayout.setVisibility(View.VISIBLE);
								// Explanations are drawn without controls; drawFields also
								// reapplies the banner and re-enables the QR and templates items.
								drawFields(_formCalc.fields, binding.calcExplanationsLayout, false);
							} else {
								binding.calcExplanationsLayout.setVisibility(View.GONE);
							}

							//Actions
							binding.btnCancel.setOnClickListener(view -> backToOutForm(btn));
							//Done action - make payment
							binding.btnConfirm.setOnClickListener(view -> {
								// Both accounts are cleared and then rebuilt from the field texts,
								// so stale watcher state cannot reach setVerify.
								accountFrom = null;
								accountFromCommission = null;
								if (_formCalc.commissionAccount) {
									if (EditTextUtils.getStringFromInput(binding.accountFromCommission).matches("")) {
										binding.accountFromCommissionWrap.setError(activity.getString(R.string.payment_error_account_empty));
										binding.accountFromCommissionWrap.setErrorEnabled(true);
										return;
									} else {
										accountFromCommission = AccountHolder.account(EditTextUtils.getStringFromInput(binding.accountFromCommission));
										if (accountFromCommission == null) {
											binding.accountFromCommissionWrap.setError(activity.getString(R.string.operation_error_accounts_incorrect));
											binding.accountFromCommissionWrap.setErrorEnabled(true);
											return;
										} else if (EditTextUtils.getAmountFromInput(binding.amountCommission)
												.compareTo(accountFromCommission.getBalance()) > 0) {
											binding.accountFromCommissionWrap.setError(activity.getString(R.string.payment_error_account_balance_low));
											binding.accountFromCommissionWrap.setErrorEnabled(true);
											return;
										}
									}
								}
								// The main account is checked only after the commission account
								// has passed.
								if (EditTextUtils.getStringFromInput(binding.accountFrom).matches("")) {
									binding.accountFromWrap.setError(activity.getString(R.string.payment_error_account_empty));
									binding.accountFromWrap.setErrorEnabled(true);
								} else {
									accountFrom = AccountHolder.account(EditTextUtils.getStringFromInput(binding.accountFrom));
									if (accountFrom == null) {
										binding.accountFromWrap.setError(activity.getString(R.string.operation_error_accounts_incorrect));
										binding.accountFromWrap.setErrorEnabled(true);
									} else {
										if (EditTextUtils.getAmountFromInput(binding.amountTotal)
												.compareTo(accountFrom.getBalance()) > 0) {
											binding.accountFromWrap.setError(activity.getString(R.string.payment_error_account_balance_low));
											binding.accountFromWrap.setErrorEnabled(true);
										} else {
											// Verification for payment is started; on success
											// Verify calls setVerify, which reads the accounts set
											// here.
											new Verify(getService(), activity, verifiable,
													new VerificationBundle("PAYMENT_MAKE"));
										}
									}
								}
							});
						}
						break;
					}
					case 500:
					case 403:
					case 404: {
						// Known error codes restore the calculate button and show the server's
						// message, or a default text.
						btn.setVisibility(View.VISIBLE);
						Snackbar.make(binding.getRoot(),
								AppUtils.getMessageFromStatus(response, activity.getString(R.string.payment_error_form_calc_empty)),
								Snackbar.LENGTH_LONG).show();
						break;
					}
				}
			}

			@Override
			public void onFailure(Call<FormCalc> call, Throwable t) {
				DialogUtils.dismissDialog(progressDialog);
				if (binding == null) {
					return;
				}
				btn.setVisibility(View.VISIBLE);
				Snackbar.make(binding.getRoot(), R.string.global_error_server_connection,
						Snackbar.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Reverses a calculation: it unlocks the form, hides the result, drops explanation views and
	 * clears account and amount fields. Clearing the fields fires the account watchers with empty
	 * text, which shows no message. _formCalc itself is kept.
	 */
	private void backToOutForm(View btn) {
		ViewUtils.enableControls(true, binding.rootPaymentLayout);
		btn.setVisibility(View.VISIBLE);
		binding.calculatePaymentLayout.setVisibility(View.GONE);
		binding.calcExplanationsLayout.removeAllViews();
		binding.accountFrom.setText("");
		binding.accountFromCommission.setText("");
		binding.amountTotal.setText("");
		binding.amountCommission.setText("");
		binding.amountTotal.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		binding.amountCommission.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		// Menu items are restored only for the regular payment activity.
		if (activity instanceof PaymentFormActivity) {
			showMenuQRScan(true);
			showMenuTemplates(true);
			showMenuToCart(false);
			showMenuToTemplate(false);
		}
		isCalculated = false;
		isReadyToBasket = false;
	}

	/**
	 * Must run after a successful calculation, since it reads _formCalc; the amount and commission
	 * are taken in RUP, and the counters come from the last collection.
	 */
	public BasketValue getPaymentToBasket() {
		final BasketValue payment = new BasketValue();
		payment.realmSet$idCalculation(_formCalc.id);
		payment.realmSet$amount(_formCalc.getRupTotalAmount().toString());
		payment.realmSet$commission(_formCalc.getCommission(AppConstants.Currency.RUP.id()).toString());
		payment.setCounters(counters);
		return payment;
	}

	/**
	 * Only inputs marked for templates are exported, in form order; a string or number field gives
	 * its trimmed text, and any other type makes the whole result null, which toTemplate reports.
	 */
	public List<TemplateField> getOutFieldList() {
		List<TemplateField> result = new ArrayList<>();
		for (Input input : _formOut.fields) {
			if (input.inTemplate) {
				switch (input.type) {
					case string:
					case number:
						AppCompatEditText edit = binding.getRoot().findViewWithTag(input.name);
						result.add(new TemplateField(input.id, EditTextUtils.getStringFromInput(edit).trim()));
						break;
					default:
						return null;
				}
			}
		}
		return result;
	}

	@Override
	public void onPause() {
		// Clears the Rric subtitle set in onViewCreated.
		super.onPause();
		//Clear the subtitle set for rric payments
		final ActionBar ab = activity.getSupportActionBar();
		if (isForRric && ab != null) {
			ab.setSubtitle(null);
		}
	}

	private void showMenuQRScan(boolean show) {
		isQRScanMenuItemDisplayed = show && isHasQR;
		requireActivity().invalidateMenu();
	}

	private void showMenuToTemplate(boolean show) {
		// Also kept hidden after a template was created, or when the activity was started from a
		// template.
		isToTemplateMenuItemDisplayed = show && !isTemplateCreated
				&& !activity.getIntent().getBooleanExtra("is_from_template", false);
		requireActivity().invalidateMenu();
	}

	private void showMenuToCart(boolean show) {
		isToCartMenuItemDisplayed = show;
		requireActivity().invalidateMenu();
	}

	private void showMenuTemplates(boolean show) {
		// Needs a non-empty template list in addition to the request.
		isTemplatesMenuItemDisplayed = (_templates != null) && !_templates.isEmpty() && show;
		requireActivity().invalidateMenu();
	}

	/**
	 * Builds a SaveTemplate from the current request and opens the save dialog with it as JSON.
	 * With a group, the request's in-form fields are copied; without one, out-form values are read
	 * from the views.
	 */
	private void toTemplate() {
		if (!(activity instanceof PaymentFormActivity)) return;
		RequestForm rf = ((PaymentFormActivity) activity).getRequestForm();
		SaveTemplate st = new SaveTemplate();
		st.templateType = 0L;
		st.paymentId = rf.paymentId;
		st.symbolId = rf.paymentId;
		if (rf.group != null) { //In template
			st.inFormGroupId = rf.group;
			for (RequestField f : rf.fields) {
				st.addInField(new TemplateField(f.fieldId, f.value));
			}
		} else { //Out template
			List<TemplateField> out = getOutFieldList();
			// A null list means some template field has a type that cannot be exported.
			if (out == null) {
				Snackbar.make(binding.getRoot(),
						"Ошибка подготовки шаблона к сохранению. Поле не настроено", Snackbar.LENGTH_LONG).show();
				return;
			}
			st.outFields = out;
		}
		final TemplateCreateDialog dialog = TemplateCreateDialog.newInstance(this);
		final Bundle arguments = new Bundle();
		// The dialog receives the request as JSON together with template type 0, matching
		// st.templateType.
		arguments.putString("payment_template_request",
				new GsonBuilder().create().toJson(st));
		arguments.putInt("template_type", 0);
		dialog.setArguments(arguments);
		dialog.show(activity.getSupportFragmentManager(), TemplateCreateDialog.TAG);
	}

	/**
	 * Finds the result edit by tag, applies the option's editable flag when present, and shows its
	 * value formatted (the value must parse as a BigDecimal) or clears it, then sets the currency
	 * icon.
	 */
	private void setResultValue(Select select, String edit) {
		final AppCompatEditText result = binding.getRoot().findViewWithTag(edit);
		if (select.editable != null) {
			EditTextUtils.allowEdit(result, select.editable);
		}
		if (select.value != null) {
			result.setText(F.format(new BigDecimal(select.value)));
		} else {
			result.setText("");
		}
		setSelectCurrency(select, result);
	}

	private void setSelectCurrency(Select select, AppCompatEditText f) {
		// The option's currency string must parse as an int id; without one, any icon is removed.
		if (select != null && select.currency != null) {
			f.setCompoundDrawablesWithIntrinsicBounds(null, null,
					DrawableUtils.getCurrencyDrawable(activity, Integer.parseInt(select.currency)),
					null);
		} else {
			f.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	@Override
	public void onCardItemClicked(AccountItem item, String tag, AppCompatEditText to) {
		//Not implement
	}

	@Override
	public void onAccountItemClicked(AccountItem item, String tag, AppCompatEditText to) {
		// Setting the text fires the account watcher, which updates the hint and amounts.
		to.setText(item.number);
	}

	@Override
	public void onAccountChooseInitError(String message) {
		Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
	}

	@Override
	public void onAccountChoosePrepareError(String message) {
		Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
	}

	/**
	 * Called by Verify after successful verification. It sends one payment for the single
	 * calculation id with the checked account ids, then either opens the main screen or shows the
	 * outcome. accountFrom must have been set by the confirm button.
	 */
	@Override
	public void setVerify(final Sign model, final VerificationBundle bundle) {
		final ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setIndeterminate(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(String.format(activity.getString(R.string.payment_loading_make), _formOut.symbol.name));
		progressDialog.show();
		final Long accountId = accountFrom.getId();
		final Long accountCommissionId = accountFromCommission != null ? accountFromCommission.getId() : null;
		final List<Long> calcIds = Collections.singletonList(_formCalc.id);
		final PaymentMake pm = new PaymentMake(model, calcIds, accountId, accountCommissionId);
		getService().makePayment(pm).enqueue(new Callback<List<PaymentResponse>>() {
			@Override
			public void onResponse(Call<List<PaymentResponse>> call, Response<List<PaymentResponse>> response) {
				DialogUtils.dismissDialog(progressDialog);
				if (binding == null) {
					return;
				}
				if (response.code() == 401) {
					return;
				}
				switch (response.code()) {
					case 200:
						// The verification event is logged on any 200 reply, before the body is
						// checked.
						Verify.logVerificationEvent(analytics, bundle);

						if (response.body() == null) {
							break;
						}
						// Only the first payment response is read, matching the single calculation
						// id that was sent.
						PaymentResponse pr = response.body().get(0);
						String name = ((PaymentFormActivity) activity).getPaymentName();
						switch (pr.status) {
							case OK:
								analytics.logPurchase(new PurchaseEvent()
										.putSource(PurchaseEvent.Source.single)
										.putSuccess(true));
								if (!counters.isEmpty()) {
									CounterHolder.insert(counters);
								}
								final String msg;
								// An undoable payment passes a null message to the main screen;
								// otherwise the name comes from the activity, then the form's
								// symbol, then a generic text.
								if (pr.canBeUndone) {
									msg = null;
								} else {
									if (name == null) {
										name = _formOut.symbol.name;
									}
									if (name == null) {
										msg = activity.getString(R.string.payment_basket_payed_single_noname);
									} else {
										msg = String.format(activity.getString(R.string.payment_basket_payed_single), name);
									}
								}
								// The clear-task intent replaces this screen with the main
								// activity.
								final Intent intent = MainActivity.clearTaskIntentWithMessage(activity, msg);
								startActivity(intent);
								break;
							case ERROR:
								Snackbar.make(binding.getRoot(), pr.message, Snackbar.LENGTH_LONG).show();
								analytics.logPurchase(new PurchaseEvent()
										.putSource(PurchaseEvent.Source.single)
										.putSuccess(false));
								break;
						}
						break;
					case 403: {
						Snackbar.make(binding.getRoot(),
								AppUtils.getMessageFromStatus(response, activity.getString(R.string.payment_error_verify_code_wrong)),
								Snackbar.LENGTH_LONG).show();
						// A 403 shows the message and restarts verification with the same bundle.
						new Verify(getService(), activity, verifiable, bundle);
						break;
					}
					case 500:
						Snackbar.make(binding.getRoot(),
								AppUtils.getMessageFromStatus(response, activity.getString(R.string.payment_error_verify_code_wrong)),
								Snackbar.LENGTH_LONG).show();
						break;
				}
			}

			@Override
			public void onFailure(Call<List<PaymentResponse>> call, Throwable t) {
				DialogUtils.dismissDialog(progressDialog);
				if (binding == null) {
					return;
				}
				Snackbar.make(binding.getRoot(),
						R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void onVerifyError(String tag, String message) {
		if (binding == null) {
			return;
		}
		// An empty message is replaced by the generic connection error.
		message = TextUtils.isEmpty(message) ? activity.getString(R.string.global_error_server_connection) : message;
		Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
	}

	/**
	 * Watcher with two modes: built with an input only, it recomputes the dependent formula fields
	 * after each change; built with an edit too, it also clears that edit's error hint on each
	 * change.
	 */
	private class FormulaTextWatcher implements TextWatcher {

		private final Input input;
		private final AppCompatEditText edit;

		FormulaTextWatcher(Input i) {
			input = i;
			edit = null;
		}

		FormulaTextWatcher(Input i, AppCompatEditText e) {
			input = i;
			edit = e;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (edit != null) {
				EditTextUtils.disableErrorHint(EditTextUtils.getTextInputLayout(edit));
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (input != null) {
				// Each dependent formula field is found by tag and resolved again without a select
				// key.
				for (Input in : _formOut.getFormulaDependency(input.name)) {
					AppCompatEditText editText = ((AppCompatEditText) binding.getRoot().findViewWithTag(in.name));
					generateInputFormula(in, editText);
				}
			}
		}
	}

	/**
	 * Fills every drawn edit whose input has a QR regexp from the first match in the scanned text.
	 * String and number fields take group 1. Amount fields take group 1 with commas turned to
	 * dots, so "12,50" becomes "12.50". Date fields join groups 1 to 3 with dots, so "a", "b", "c"
	 * gives "a.b.c".
	 */
	private void parseQrCode(String value) {
		Pattern p;
		Matcher m;
		for (Input f : _formOut.fields) {
			if (f.qrRegexp != null) {
				// Only views inside the entered form are searched, so calculation explanation
				// fields are never filled from a QR code.
				AppCompatEditText edit = binding.rootPaymentLayout.findViewWithTag(f.name);
				if (edit != null) {
					try {
						p = Pattern.compile(f.qrRegexp);
						m = p.matcher(value);
						if (m.find()) {
							switch (f.type) {
								case string:
								case number:
									edit.setText(m.group(1));
									break;
								case amount:
									edit.setText(m.group(1).replace(",", "."));
									break;
								case date:
									edit.setText(String.format("%s.%s.%s", m.group(1), m.group(2), m.group(3)));
									break;
							}
						}
					} catch (Exception e) {
						// A bad regexp or missing group is recorded to Crashlytics, and that field
						// is skipped.
						FirebaseCrashlytics.getInstance().recordException(e);
					}
					// A required, editable amount that allows zero and is still empty is set to
					// "0".
					if (f.type.equals(InputType.amount) && f.editable && f.required && f.allowZero) {
						if (edit.getText() != null && EditTextUtils.getStringFromInput(edit).isEmpty()) {
							edit.setText("0");
						}
					}
				}
			}
		}
	}

	public void showFlashLight() {
		// Called when a counters field is drawn; hidden again once a calculation succeeds.
		binding.fabFlashlight.setVisibility(View.VISIBLE);
	}

	public void hideFlashLight() {
		binding.fabFlashlight.setVisibility(View.GONE);
	}

	@Override
	public void onTemplateCreated(String message) {
		Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
		// Records the save so that showMenuToTemplate keeps the item hidden from now on.
		isTemplateCreated = true;
		showMenuToTemplate(false);
	}

	@Override
	public void onTemplateCreateError(String message) {
		Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show();
	}

	@Override
	public void onQrCodeScanResult(@NonNull String content) {
		parseQrCode(content);
	}
}
