/*
 * Card lookup result that adds the found card id and another card's currency id to the shared
 * status fields.
 */
package com.lanlalio.app.a.api.model.cards;

import com.lanlalio.app.a.api.model.Status;

public class FindCard extends Status {

	Long cardId;
	Integer anotherCardCurrId;

	public Integer getAnotherCardCurrId() {
		return anotherCardCurrId;
	}

	public void setAnotherCardCurrId(Integer anotherCardCurrId) {
		this.anotherCardCurrId = anotherCardCurrId;
	}

	public Boolean isOwner() {
		// The Long is unboxed for the -1 check, so this compares values and not references; a null
		// id or -1 means not owned.
		return cardId != null && cardId != -1;
	}
}
