/*
 * Builds the commission query for a money transfer from a pair of detail objects and an amount.
 * The private constructor forces creation through the static factory, which checks the accounts
 * before wrapping them.
 */
package com.lanlalio.app.a.api.model.operations.request.send;

import android.text.TextUtils;

import com.lanlalio.app.a.api.model.accounts.response.AccountRepresentable;

import java.io.Serializable;
import java.math.BigDecimal;

public class MoneySendCommissionRequest implements Serializable {
	public MoneySendDetailRequest from;
	public MoneySendDetailRequest to;
	public BigDecimal amount;

	private MoneySendCommissionRequest(MoneySendDetailRequest from, MoneySendDetailRequest to, BigDecimal amount) {
		this.from = from;
		this.to = to;
		this.amount = amount;
	}

	public static MoneySendCommissionRequest getIndividualCommissionRequest(AccountRepresentable accFrom, String accTo,
																			BigDecimal sum)
			throws IllegalArgumentException {
		// A null source, or a null or empty destination number, stops the build with
		// IllegalArgumentException; sum is not checked and is passed through as given.
		if (accFrom == null || TextUtils.isEmpty(accTo)) {
			throw new IllegalArgumentException("Не выбраны счета для совершения операции");
		}
		MoneySendDetailRequest from = new MoneySendDetailRequest();
		// Only the account number is filled on each side, so id and card fields stay null.
		from.accountNumber = accFrom.getNumber();

		MoneySendDetailRequest to = new MoneySendDetailRequest();
		to.accountNumber = accTo;

		return new MoneySendCommissionRequest(from, to, sum);
	}
}
