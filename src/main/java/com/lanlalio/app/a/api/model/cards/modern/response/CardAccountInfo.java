package com.lanlalio.app.a.api.model.cards.modern.response;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.Amount;
import com.lanlalio.app.a.api.model.AmountRepresentable;
import com.lanlalio.app.a.util.AmountUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.math.BigDecimal;

/**
 * Stored in Realm by id. balance stays a raw string and is parsed only when read.
 */
public class CardAccountInfo extends RealmObject implements AmountRepresentable {
	@PrimaryKey
	public Long id;
	public String balance;
	public Integer currency;
	public String overdraft;
	/**
	 * The JSON key "default" is a Java keyword, so the field and Realm column use other names.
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
}
