/*
 * Full card details, with formatted and masked views of the number; the expiry and CVC masks are
 * fixed strings.
 */
package com.lanlalio.app.a.api.model.cards.modern.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Полные реквизиты карты
 */
public class CardDetailsInfo implements Serializable {
	@SerializedName("card_number") public String cardNumber;
	@SerializedName("exp_date") public String expDate;
	@SerializedName("embossed_name") public String embossedName;
	public String cvc2;

	/**
	 * An empty number, or one shorter than 16 characters, becomes 16 bullets, so the fixed
	 * substrings below always have the indices they need.
	 */
	private String getNumberSynthetic() {
		if (TextUtils.isEmpty(this.cardNumber) || this.cardNumber.length() < 16)
			return "••••••••••••••••";
		else
			return this.cardNumber;
	}

	/**
	 * Example: "1234567812345678" gives "1234 5678 1234 5678". A longer number keeps its extra
	 * digits in the last group.
	 */
	public String getCardNumberFormatted() {
		String number = getNumberSynthetic();
		return String.format("%s %s %s %s",
				number.substring(0, 4),
				number.substring(4, 8),
				number.substring(8, 12),
				number.substring(12)
		);
	}

	public String getCardNumberMasked() {
		String number = getNumberSynthetic();
		return String.format("•••• •••• •••• %s", number.substring(12));
	}

	public String getExpDateMasked() {
		return "••/••";
	}

	public String getCvc2Masked() {
		return "•••";
	}
}
