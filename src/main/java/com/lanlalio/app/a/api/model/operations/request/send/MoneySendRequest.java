/*
 * Builds a signed money-transfer request. The sign goes to the SignedMessage parent, and the from
 * and to details, amount and optional comment are stored here. Both constructors are private, so
 * requests come only from the two static factories. Each factory checks its accounts and fills the
 * account numbers before delegating.
 */
package com.lanlalio.app.a.api.model.operations.request.send;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.accounts.response.AccountRepresentable;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.confirmation.response.SignedMessage;

import java.math.BigDecimal;

public class MoneySendRequest extends SignedMessage {

	@SerializedName("currency_id")
	Integer currencyId;
	MoneySendDetailRequest from;
	MoneySendRecipientRequest to;
	String comment;
	BigDecimal amount;

    /**
     * Delegates with a null comment; the between-own-accounts factory uses this form.
     */
    private MoneySendRequest(
		MoneySendDetailRequest from,
		MoneySendRecipientRequest to,
		Sign sign,
		BigDecimal amount) {
        this(from, to, sign, amount, null);
	}

    private MoneySendRequest(MoneySendDetailRequest from,
							 MoneySendRecipientRequest to,
							 Sign sign,
							 BigDecimal amount,
							 String comment) {
        super(sign);
        this.from = from;
        this.to = to;
        this.comment = comment;
        this.amount = amount;
    }

    /**
     * Payment order to an outside account: accTo is a raw account number, name and fiscal identify
     * the recipient, and purpose becomes the comment. IllegalArgumentException is thrown when
     * accFrom is null or accTo is null or empty.
     */
    public static MoneySendRequest getPayorderRequest(Sign sign, AccountRepresentable accFrom, String accTo, BigDecimal sum, String name, String fiscal, String purpose)
            throws IllegalArgumentException {
        if (accFrom == null || TextUtils.isEmpty(accTo)) {
            throw new IllegalArgumentException("Не выбраны счета для совершения операции");
        }
        MoneySendDetailRequest from = new MoneySendDetailRequest();
        from.accountNumber = accFrom.getNumber();

        MoneySendRecipientRequest to = new MoneySendRecipientRequest();
        to.accountNumber = accTo;
        to.name = name;
        to.fiscal = fiscal;

        return new MoneySendRequest(from, to, sign, sum, purpose);
    }

	/**
	 * Transfer between two of the user's accounts. Both sides must be non-null or
	 * IllegalArgumentException is thrown. The recipient gets only an account number, so name,
	 * fiscal and comment stay null.
	 */
	public static MoneySendRequest getIndividualBetweenOwnRequest(Sign sign, AccountRepresentable accFrom, AccountRepresentable accTo, BigDecimal amount)
            throws IllegalArgumentException {
		if (accFrom == null || accTo == null) {
			throw new IllegalArgumentException("Не выбраны счета для совершения операции");
		}
		MoneySendDetailRequest from = new MoneySendDetailRequest();
		from.accountNumber = accFrom.getNumber();

		MoneySendRecipientRequest to = new MoneySendRecipientRequest();
		to.accountNumber = accTo.getNumber();

		return new MoneySendRequest(from, to, sign, amount);
	}
}
