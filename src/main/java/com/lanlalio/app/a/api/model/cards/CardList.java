package com.lanlalio.app.a.api.model.cards;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.Status;

import java.util.List;

/**
 * The user's cards that can be topped up with an exchange, with the limits per currency
 * (POST operation/cards).
 */
public class CardList extends Status {

	@SerializedName("limits")
	Limits limits;

	@SerializedName("cards")
	List<CardEntry> cards;

	public Limits getLimits() {
		return limits;
	}

	public List<CardEntry> getCards() {
		return cards;
	}
}
