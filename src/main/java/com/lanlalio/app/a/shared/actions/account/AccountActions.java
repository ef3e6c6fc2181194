/*
 * Defines an account actions subclass whose bottom-sheet menu builder and click handler both do
 * nothing. Its only constructor is private.
 */
package com.lanlalio.app.a.shared.actions.account;

import android.content.DialogInterface;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.shared.actions.SharedActions;

public class AccountActions extends SharedActions {

	private AccountActions(BaseActivity<?> context) {
		super(context);
		throw new RuntimeException("Stub!");
	}

	@Override
	protected void createBottomSheetMenu() {

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
