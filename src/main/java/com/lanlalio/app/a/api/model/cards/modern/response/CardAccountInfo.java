/*
 * One account attached to a card, stored in Realm under its id and also read from JSON. The
 * balance is kept as the raw string and passed through AmountUtils to get a BigDecimal on every
 * read. Both getDisplayAmount and getAmount therefore derive from that stored text together with
 * the currency code.
 */
package com.lanlalio.app.a.api.model.cards.modern.response;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.Amount;
import com.lanlalio.app.a.api.model.AmountRepresentable;
import com.lanlalio.app.a.util.AmountUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxyInterface;

import java.math.BigDecimal;

public class CardAccountInfo extends RealmObject implements AmountRepresentable,
		com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxyInterface {
	@PrimaryKey
	public Long id;
	public String balance;
	public Integer currency;
	public String overdraft;
	/**
	 * The JSON key is default, which is a Java keyword, so the field is named isDefault and the
	 * Realm column is is_default. CardInfo.getDefaultAccount reads this flag when a card has more
	 * than one account.
	 */
	@RealmField(name = "is_default") @SerializedName("default") public boolean isDefault;

	public BigDecimal getBalance() {
		return AmountUtils.getAmount(balance);
	}

	@Override
	public String getDisplayAmount() {
		return AmountUtils.getDisplayAmount(getBalance(), currency);
	}

	public Amount getAmount() {
		return new Amount(balance, currency);
	}

	public Integer getCurrency() {
		return currency;
	}

	/**
	 * These realmGet$/realmSet$ methods satisfy the Realm proxy interface by reading and writing
	 * the public fields directly.
	 */
	@Override
	public Long realmGet$id() {
		return this.id;
	}

	@Override
	public void realmSet$id(Long value) {
		this.id = value;
	}

	@Override
	public boolean realmGet$isDefault() {
		return this.isDefault;
	}

	@Override
	public void realmSet$isDefault(boolean value) {
		this.isDefault = value;
	}

	@Override
	public Integer realmGet$currency() {
		return this.currency;
	}

	@Override
	public void realmSet$currency(Integer value) {
		this.currency = value;
	}

	@Override
	public String realmGet$balance() {
		return this.balance;
	}

	@Override
	public void realmSet$balance(String value) {
		this.balance = value;
	}

	@Override
	public String realmGet$overdraft() {
		return this.overdraft;
	}

	@Override
	public void realmSet$overdraft(String value) {
		this.overdraft = value;
	}
}
