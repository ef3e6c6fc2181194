/*
 * Defines the actions offered for an individual account. Each constant binds a view id, a title
 * string and an icon drawable. The SharedMenu getters expose these resource ids so the shared menu
 * code can build items and map click ids back to constants.
 */
package com.lanlalio.app.a.shared.actions.account.individual;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.shared.actions.SharedMenu;

enum AccountMenu implements SharedMenu {
	/**
	 * Each constructor argument is an Android resource id; the first is the id the click handler
	 * later matches.
	 */
	WITHDRAW(R.id.individual_account_withdraw, R.string.account_menu_withdraw, R.drawable.ic_wallet_send),
	PAYORDER(R.id.individual_account_payorder, R.string.pay_order, R.drawable.ic_group_black);

	final int id;
	final int title;
	final int icon;

	AccountMenu(int id, int title, int icon) {
		this.id = id;
		this.title = title;
		this.icon = icon;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public int getTitle() {
		return title;
	}

	@Override
	public int getIcon() {
		return icon;
	}

}
