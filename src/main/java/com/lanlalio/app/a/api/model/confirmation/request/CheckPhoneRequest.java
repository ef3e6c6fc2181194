/*
 * Request body carrying a phone number, which Gson serializes under the phone_number key.
 */
package com.lanlalio.app.a.api.model.confirmation.request;

import com.google.gson.annotations.SerializedName;

public class CheckPhoneRequest {
    @SerializedName("phone_number")
    public String phoneNumber;

    public CheckPhoneRequest(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
