/*
 * Serializable description of one side of a transfer, with a Gson key set per field. Fields are
 * package-private so the factories in this package can fill them directly; those factories set
 * only accountNumber.
 */
package com.lanlalio.app.a.api.model.operations.request.send;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoneySendDetailRequest implements Serializable {

	@SerializedName("account_id")
	Long accountId;

	@SerializedName("account_number")
	String accountNumber;

	@SerializedName("cardId")
	Long cardId;

	@SerializedName("card_number")
	String cardNumber;
}
