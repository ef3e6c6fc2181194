/*
 * Card transaction kinds, each bound to the drawable resource id that getOperationIndicator
 * returns.
 */
package com.lanlalio.app.a.api.model.operations.response;

import com.lanlalio.app.a.R;

public enum OperationMetaCardTransactionType {
	CONTACTLESS(R.drawable.ic_round_contactless_24),
	INTERNET(R.drawable.ic_web_24dp);

	private int operationIndicator;

	OperationMetaCardTransactionType(int operationIndicator) {
		this.operationIndicator = operationIndicator;
	}

	public int getOperationIndicator() {
		return operationIndicator;
	}
}
