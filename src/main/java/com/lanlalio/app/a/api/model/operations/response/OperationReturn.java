/*
 * Recipient data for repeating a transfer, checked for two kinds of completeness. The recipient
 * name comes from organization when set, else from name. The details come from the account number
 * when set, else from phone.
 */
package com.lanlalio.app.a.api.model.operations.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OperationReturn implements Serializable {

	@SerializedName("account_number")
	public String accountNumber;

	@SerializedName("fiscal_code")
	public String fiscalCode;

	public String name;
	public String organization;
	public String phone;

	public String getRecipientName() {
		return !TextUtils.isEmpty(organization) ? organization : name;
	}

	public String getRecipientDetails() {
		return !TextUtils.isEmpty(accountNumber) ? accountNumber : phone;
	}

	public boolean isEmptyForPayorder() {
		return TextUtils.isEmpty(getRecipientName()) || TextUtils.isEmpty(accountNumber);
	}

	public boolean isEmptyForMultiTransfer() {
		return TextUtils.isEmpty(name) || TextUtils.isEmpty(phone);
	}

	/**
	 * True only when both the payment-order fields (recipient name and account) and the
	 * multi-transfer fields (name and phone) are incomplete.
	 */
	public boolean isEmpty() {
		return isEmptyForPayorder() && isEmptyForMultiTransfer();
	}
}
