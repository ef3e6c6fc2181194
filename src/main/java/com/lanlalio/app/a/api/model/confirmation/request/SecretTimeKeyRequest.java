/*
 * Request that adds a device id, sent as device_id, to what the SignedMessage base builds from the
 * given Sign.
 */
package com.lanlalio.app.a.api.model.confirmation.request;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.confirmation.response.SignedMessage;

public class SecretTimeKeyRequest extends SignedMessage {
    @SerializedName("device_id")
    public String deviceId;
    public SecretTimeKeyRequest (final String deviceId, final Sign sign) {
        super(sign);
        this.deviceId = deviceId;
    }
}
