/*
 * Serializable multi transfer registration state: a registered flag plus the card ids and phone
 * numbers linked to it.
 */
package com.lanlalio.app.a.api.model.multitransfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class MultiTransferInfo implements Serializable {

    public List<Long> cards;
    /**
     * Starts as false, so an instance built without data reports itself as not registered.
     */
    public Boolean registered = false;

    @SerializedName("phone_numbers")
    public List<String> phoneNumbers;


    /**
     * Builds a registered state locally from one card and one phone number; singletonList makes
     * both lists immutable, so adding to them throws.
     */
    public static MultiTransferInfo getInstanceRegistered(Long cardId, String phoneNumber) {
        MultiTransferInfo info = new MultiTransferInfo();

        info.registered = true;
        info.cards = Collections.singletonList(cardId);
        info.phoneNumbers = Collections.singletonList(phoneNumber);

        return info;
    }

}
