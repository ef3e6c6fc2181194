package com.lanlalio.app.a.api.model.cards;

import com.google.gson.annotations.SerializedName;

/**
 * One card of a CardList: its id and the currency of its account.
 */
public class CardEntry {

	@SerializedName("cardId")
	Long cardId;

	@SerializedName("currencyId")
	Integer currencyId;

	public Long getCardId() {
		return cardId;
	}

	public Integer getCurrencyId() {
		return currencyId;
	}
}
