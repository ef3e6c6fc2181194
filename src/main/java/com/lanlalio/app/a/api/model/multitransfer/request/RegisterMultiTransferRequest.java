/*
 * Signed request that registers a card, and optionally a phone number, for multi transfers. The
 * Sign goes to the SignedMessage superclass, while card_id and phone_number are serialized from
 * this class.
 */
package com.lanlalio.app.a.api.model.multitransfer.request;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.confirmation.response.SignedMessage;

public class RegisterMultiTransferRequest extends SignedMessage {

    @SerializedName("card_id")
    private Long cardId;

    @SerializedName("phone_number")
    private String phoneNumber;

    public RegisterMultiTransferRequest(Sign sign, Long cardId, String phoneNumber) {
        super(sign);
        this.cardId = cardId;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Registers the card alone: both the sign and the phone number are passed as null.
     */
    public static RegisterMultiTransferRequest getInstanceRegisterCard(Long cardId) {
        return new RegisterMultiTransferRequest(null, cardId, null);
    }

}
