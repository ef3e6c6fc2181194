/*
 * Pairs a ConfirmCreditRequest with a Sign, which is passed to the SignedMessage constructor, so
 * the request travels together with its signature data.
 */
package com.lanlalio.app.a.api.model.contracts.credits.online.request;

import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.confirmation.response.SignedMessage;

public class SignedConfirmCreditRequest extends SignedMessage {

    ConfirmCreditRequest request;

    public SignedConfirmCreditRequest(Sign sign, ConfirmCreditRequest request) {
        super(sign);
        this.request = request;
    }
}
