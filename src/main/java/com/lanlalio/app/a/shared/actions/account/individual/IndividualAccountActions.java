/*
 * Builds and handles the bottom-sheet action menu for one individual account. The factory
 * validates the activity, and withNavController records the view whose navigation controller is
 * used later. createBottomSheetMenu adds the menu items permitted by the account's allowed
 * transactions. onClick maps the chosen item back to an AccountMenu constant and navigates to the
 * operation screen with that account and an operation type.
 */
package com.lanlalio.app.a.shared.actions.account.individual;

import android.content.DialogInterface;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.cocosw.bottomsheet.BottomSheet;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.accounts.response.IndividualAccount;
import com.lanlalio.app.a.fragment.activity.individual.IndividualAccountsFragmentDirections;
import com.lanlalio.app.a.shared.actions.SharedActions;
import com.lanlalio.app.a.shared.actions.SharedMenu;

public class IndividualAccountActions extends SharedActions<IndividualAccountActions> {

	/**
	 * Stays 0 until withNavController is called, so that call must come before any item click
	 * triggers navigation.
	 */
	private int viewId;
	private final IndividualAccount account;

	/**
	 * Rejects a null activity immediately. A null account is accepted, and then both menu building
	 * and click handling return without doing anything.
	 */
	public static IndividualAccountActions instance(BaseActivity<?> context, IndividualAccount account) {
		if (context == null) {
			throw new RuntimeException("Context activity must be not null");
		}
		return new IndividualAccountActions(context, account);
	}

	private IndividualAccountActions(BaseActivity<?> context) {
		super(context);
		throw new RuntimeException("Stub!");
	}

	private IndividualAccountActions(BaseActivity<?> context, IndividualAccount account) {
		super(context);
		this.account = account;
	}

	/**
	 * Getting current view id for nav controller using
	 *
	 * @param navControllerId R.id.identity
	 * @return instance
	 */
	public IndividualAccountActions withNavController(int navControllerId){
		this.viewId = navControllerId;
		return this;
	}

	@Override
	protected void createBottomSheetMenu() {

		if (account == null) return;

		final String allowedTransactions = account.getAllowedTransactions();

		BottomSheet.Builder builder = new BottomSheet.Builder(context, R.style.BottomSheet_StyleDialog).listener(this);

		/*
		 * Show menu for account's actions depend on allowed transactions
		 */
		if ("ALL".equals(allowedTransactions)) {
			// "ALL" and "DEBIT" add the same two items; any other value, including null, adds
			// none, yet the sheet is still shown.
			AccountMenu.WITHDRAW.menuItem(context, builder);
			AccountMenu.PAYORDER.menuItem(context, builder);
		} else if ("DEBIT".equals(allowedTransactions)) {
			AccountMenu.WITHDRAW.menuItem(context, builder);
			AccountMenu.PAYORDER.menuItem(context, builder);
		}

		showBottomSheet(builder);
	}

	@Override
	protected int getOnEmptyActionsTextId(){
		return R.string.global_message_account_actions_empty;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (account == null) {
			return;
		}

		// Converts the clicked item id back into its enum constant; an id with no matching
		// constant gives null and is ignored.
		final AccountMenu menu = SharedMenu.valueOf(AccountMenu.class, which);
		if (menu == null) return;

		switch (menu) {

			case WITHDRAW:
				withdrawAccount();
				break;

			case PAYORDER:
				payorder();
				break;

		}
	}

	private void payorder() {
		// The generated directions carry the source account id and the operation type string to
		// the destination.
		IndividualAccountsFragmentDirections.OperationAction action = IndividualAccountsFragmentDirections.operationAction();
		action.setAccountFrom(account.getId());
		action.setOperationType("PAYMENT_ORDER");
		startIndividualOperationActivity(action);
	}

	private void withdrawAccount() {
		IndividualAccountsFragmentDirections.OperationAction action = IndividualAccountsFragmentDirections.operationAction();
		action.setAccountFrom(account.getId());
		action.setOperationType("WITHDRAW");
		startIndividualOperationActivity(action);
	}

	/**
	 * Start individual operation activity to perform next operations
	 *
	 * @param directions navigation directions
	 */
	private void startIndividualOperationActivity(NavDirections directions) {
		// Finds the navigation controller from the stored view id in this activity and moves to
		// the operation destination.
		Navigation.findNavController(this.context, this.viewId).navigate(directions);
	}

}
