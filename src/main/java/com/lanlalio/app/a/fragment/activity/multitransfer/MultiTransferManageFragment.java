/*
 * Shows either a registration form or a list of linked cards for the multi-transfer service,
 * choosing by the registered flag in the info held by MultiTransferInfoViewModel. The fragment
 * observes the view model's UI state and shows a loader, an error with a retry action, or the
 * content. Registration validates the card and the phone, confirms the phone through
 * VerifyContact, and gets the result back in setContactVerify. That method sends the signed
 * request and reloads the info on HTTP 200. Unregistering asks for confirmation, calls the API and
 * reloads on success. Swipe-to-refresh and the error retry reload the info too.
 */
package com.lanlalio.app.a.fragment.activity.multitransfer;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.adapter.MultiTransferManageCardAdapter;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.accounts.AccountItem;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardSystem;
import com.lanlalio.app.a.api.model.cards.modern.response.CardType;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.multitransfer.request.RegisterMultiTransferRequest;
import com.lanlalio.app.a.api.model.multitransfer.response.MultiTransferInfo;
import com.lanlalio.app.a.databinding.FragmentMultiTransferManageBinding;
import com.lanlalio.app.a.element.ui.text.DisableErrorTextWatcher;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.fragment.dialog.AccountChooseDialog;
import com.lanlalio.app.a.fragment.dialog.verify.VerifiableContact;
import com.lanlalio.app.a.fragment.dialog.verify.VerifyContact;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.RegexInputFilter;
import com.lanlalio.app.a.util.realm.holders.user.CardHolder;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultiTransferManageFragment extends BaseFragment<FragmentMultiTransferManageBinding>
	implements AccountChooseDialog.OnAccountChooseClickListener, VerifiableContact {
	/**
	 * Exactly eight digits. It is used both as the input filter and in the final check in
	 * isValidFields.
	 */
	private static final String PHONE_REGEX_PATTERN = "^\\d{8}$";
	
	/**
	 * ID of the card to register. It stays null until a card is preselected or picked in the
	 * dialog, and isValidFields rejects null.
	 */
	private Long selectedCard = null;
	
	private MultiTransferInfoViewModel mViewModel;
	private MultiTransferManageCardAdapter mAdapter;
	
	
	@Override
	protected FragmentMultiTransferManageBinding getBinding(LayoutInflater inflater, ViewGroup container) {
		return FragmentMultiTransferManageBinding.inflate(inflater, container, false);
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Scoped to the activity, so the state outlives this fragment's view and is shared with
		// anything that requests the same view model from this activity.
		mViewModel = new ViewModelProvider(activity).get(MultiTransferInfoViewModel.class);
		mAdapter = new MultiTransferManageCardAdapter();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initializeView();
		// Observing with the view lifecycle owner stops updates once the view is destroyed, even
		// while the fragment itself still exists.
		mViewModel.getUIState().observe(getViewLifecycleOwner(), this::observerUIState);
	}
	
	private void initializeView() {
		setupSwipeRefresh();
		
		binding.btnRegister.setOnClickListener(v -> onRegisterClick());
		binding.btnUnregister.setOnClickListener(v -> onUnregisterClick());
		binding.phoneInput.setOnEditorActionListener(this::onPhoneInputAction);
		binding.cardInput.addTextChangedListener(new DisableErrorTextWatcher(binding.cardWrap));
		binding.phoneInput.addTextChangedListener(new DisableErrorTextWatcher(binding.phoneWrap));
	}
	
	private void getMultiTransferInfo() {
		mViewModel.getInfo(getService());
	}
	
	private void observerUIState(MultiTransferInfoUIState uiState) {
		if (uiState.isFetching()) {
			// When the refresh came from a swipe, its own spinner is already visible, so the full
			// loader is skipped.
			if (!binding.swipeRefresh.isRefreshing())
				binding.loader.showLoad(R.string.multitransfer_loading_info);
			hideKeyboard();
		} else if (!TextUtils.isEmpty(uiState.getErrorMessage())) {
			binding.swipeRefresh.setRefreshing(false);
			// The retry action reruns getInfo, which sends the state back through fetching.
			binding.loader.showEmpty(uiState.getErrorMessage(), v -> mViewModel.getInfo(getService()));
		} else {
			binding.swipeRefresh.setRefreshing(false);
			binding.loader.showComplete();
			// A state that is neither fetching nor in error is expected to carry data; if it
			// carries none, requireNonNull throws NullPointerException.
			MultiTransferInfo info = Objects.requireNonNull(uiState.getData());
			// registered is a Boolean, and null is treated the same as false.
			if (info.registered != null && info.registered) {
				setupUIForManage(info.cards);
			} else {
				setupUIForRegistration();
			}
		}
	}
	
	private void setupSwipeRefresh() {
		binding.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.cardview_background);
		binding.swipeRefresh.setColorSchemeResources(
			R.color.primary_green_dark,
			R.color.primary_orange
		);
		binding.swipeRefresh.setOnRefreshListener(this::getMultiTransferInfo);
	}
	
	private void setupUIForRegistration() {
		binding.registerContainer.setVisibility(View.VISIBLE);
		binding.manageContainer.setVisibility(View.GONE);
		
		// setFilters replaces any existing filters, so repeated renders do not stack them.
		binding.phoneInput.setFilters(new InputFilter[] { new RegexInputFilter(PHONE_REGEX_PATTERN) });
		
		EditTextUtils.generateSelectorInput(binding.cardInput);
		List<CardInfo> cloverDebitCards = CardHolder.bySystem(CardSystem.CLOVER);
		// The filters narrow the list in place to debit cards, then to same-holder cards. The
		// first card left is preselected; if none remain, selectedCard keeps its earlier value,
		// which is null on first entry.
		CollectionUtils.filter(cloverDebitCards, it -> CardType.DEBIT.equals(it.getType()));
		CollectionUtils.filter(cloverDebitCards, CardInfo::realmGet$sameHolder);
		
		if (!cloverDebitCards.isEmpty()) {
			CardInfo firstCard = cloverDebitCards.get(0);
			selectedCard = firstCard.realmGet$id();
			binding.cardInput.setText(firstCard.getText());
		}
		binding.cardInput.setOnClickListener(this::onCardClick);
	}
	
	private void setupUIForManage(List<Long> cards) {
		binding.registerContainer.setVisibility(View.GONE);
		binding.manageContainer.setVisibility(View.VISIBLE);
		
		mAdapter.replaceAll(cards);
		mAdapter.setService(getService());
		
		binding.cardList.setHasFixedSize(true);
		binding.cardList.setLayoutManager(new LinearLayoutManager(activity));
		binding.cardList.setAdapter(mAdapter);
	}
	
	private void onCardClick(View v) {
		// The dialog offers the same set as the preselection (Clover cards, no accounts, no credit
		// cards, same holder only), and the choice comes back through onCardItemClicked.
		new AccountChooseDialog.Builder(activity, this)
			.withoutAccounts()
			.withCloverCards()
			.withoutCreditCards()
			.withOnlySameHolderCards()
			.build();
	}
	
	private boolean onPhoneInputAction(TextView v, int action, KeyEvent event) {
		// The keyboard's GO action takes the same path as the register button, and returning true
		// consumes the event.
		if (action == EditorInfo.IME_ACTION_GO) {
			onRegisterClick();
			return true;
		}
		return false;
	}
	
	private void onRegisterClick() {
		if (isValidFields()) {
			// This fragment is passed as the VerifiableContact, so the outcome arrives in
			// setContactVerify or onContactVerifyError.
			new VerifyContact(
				activity,
				this,
				EditTextUtils.getStringFromInput(binding.phoneInput),
				VerifyContact.CheckType.PHONE
			);
		}
	}
	
	private boolean isValidFields() {
		// The card is checked before the phone, so only the first failing field shows an error.
		// For example, with no card and an empty phone, only the card error appears.
		if (selectedCard == null) {
			binding.cardWrap.setError("Выберите карту «Клевер»");
			return false;
		}
		
		String phone_input = EditTextUtils.getStringFromInput(binding.phoneInput);
		// An empty field or one with fewer than eight digits fails here.
		if (TextUtils.isEmpty(phone_input) || !phone_input.matches(PHONE_REGEX_PATTERN)) {
			binding.phoneWrap.setError("Введите номер телефона для привязки к сервису");
			return false;
		}
		return true;
	}
	
	@Override
	public void onCardItemClicked(AccountItem card, String operationTag, AppCompatEditText field) {
		this.selectedCard = card.id;
		binding.cardInput.setText(card.getDisplayCardIdentifier());
	}
	
	@Override
	public void onAccountChooseInitError(String reason) {
		Snackbar.make(binding.getRoot(), reason, Snackbar.LENGTH_LONG).show();
	}
	
	@Override
	public void onAccountChoosePrepareError(String reason) {
		Snackbar.make(binding.getRoot(), reason, Snackbar.LENGTH_LONG).show();
	}
	
	@Override
	public void setContactVerify(String code, String signed, String value, VerifyContact.CheckType type) {
		RegisterMultiTransferRequest request = new RegisterMultiTransferRequest(
			new Sign(String.valueOf(1), code, signed),
			selectedCard,
			value
		);
		
		binding.loader.showLoad(R.string.multitransfer_make_registration);
		getService().registerMultiTransfer(request).enqueue(new Callback<Status>() {
			@Override
			public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
				// Fragment is already destroyed
				if (binding == null) return;
				
				binding.loader.showComplete();
				// A 401 only hides the loader and shows no message.
				if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) return;
				switch (response.code()) {
					case HttpURLConnection.HTTP_OK:
						// Reloading the info is how the screen switches to the manage view once
						// the server reports registration.
						mViewModel.getInfo(getService());
						break;
					case HttpURLConnection.HTTP_FORBIDDEN:
						Snackbar.make(binding.getRoot(), AppUtils.getMessageFromStatus(
							response,
							activity.getString(R.string.payment_error_verify_code_wrong)
						), Snackbar.LENGTH_LONG).show();
						// Reopens verification with the same value, type and code, so the user can
						// try again after a rejected code.
						new VerifyContact(
							activity,
							MultiTransferManageFragment.this,
							value,
							type,
							code
						);
						break;
					// Every other status shows the server's message, falling back to the
					// wrong-code text.
					default:
						Snackbar.make(binding.getRoot(), AppUtils.getMessageFromStatus(
							response,
							activity.getString(R.string.payment_error_verify_code_wrong)
						), Snackbar.LENGTH_LONG).show();
				}
			}
			
			@Override
			public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
				// Fragment is already destroyed
				if (binding == null) return;
				
				binding.loader.showComplete();
				Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
			}
		});
	}
	
	@Override
	public void onContactVerifyError(String reason) {
		// TextUtils.isEmpty covers both null and empty, and either falls back to the generic
		// connection error.
		String errorMessage = TextUtils.isEmpty(reason)
			? activity.getString(R.string.global_error_server_connection)
			: reason;
		
		Snackbar.make(binding.getRoot(), errorMessage, Snackbar.LENGTH_LONG).show();
	}
	
	private void onUnregisterClick() {
		new AlertDialog.Builder(activity)
			.setTitle(R.string.dialog_action_confirmation_title)
			.setMessage(R.string.multitransfer_unregister_message)
			.setPositiveButton(R.string.action_disconnect, (dialog, which) -> unregister())
			.setNegativeButton(R.string.action_cancel, null)
			.show();
	}
	
	private void unregister() {
		binding.loader.showLoad(R.string.multitransfer_make_unregister);
		getService().unregisterMultiTransfer().enqueue(new Callback<Status>() {
			@Override
			public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
				// Fragment is already destroyed
				if (binding == null) return;
				
				binding.loader.showComplete();
				// A 401 stays silent, other failures show a message, and success reloads the info
				// so the registration form comes back.
				if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) return;
				if (!response.isSuccessful()) {
					Snackbar.make(
						binding.getRoot(),
						AppUtils.getMessageFromStatus(
							response,
							activity.getString(R.string.multitransfer_error_unregister)
						),
						Snackbar.LENGTH_LONG
					).show();
				} else {
					mViewModel.getInfo(getService());
				}
			}
			
			@Override
			public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
				// Fragment is already destroyed
				if (binding == null) return;
				
				binding.loader.showComplete();
				Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
			}
		});
	}
	
	@Override
	public void onAccountItemClicked(AccountItem account, String operationTag, AppCompatEditText field) {
	
	}
	
	@Override
	public void onDestroy() {
		// Starts a new getInfo with a service from the activity's factory. The view model is
		// activity-scoped, so the result lands in the shared state after this fragment is gone.
		mViewModel.getInfo(activity.getServiceFactory().getService());
		super.onDestroy();
	}
}
