/*
 * Request body that adds an amount and an account id, sent as account_id, to a signed message.
 */
package com.lanlalio.app.a.api.model.cards.modern.request;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.confirmation.response.SignedMessage;

import java.math.BigDecimal;

public class AmountAccountHolder extends SignedMessage {
	@SerializedName("account_id")
	public Long accountId;
	public BigDecimal amount;

	public AmountAccountHolder(Sign sign, BigDecimal amount, Long accountId) {
		super(sign);
		this.amount = amount;
		this.accountId = accountId;
	}

	public AmountAccountHolder(Sign sign) {
		super(sign);
	}

	/**
	 * Unlike the other two constructors, this one passes no Sign, so it uses the superclass
	 * no-argument constructor and leaves accountId null.
	 */
	public AmountAccountHolder(BigDecimal amount) {
		this.amount = amount;
	}

}
