/*
 * Builds a signed request body that sends the old and new password under the old_password and
 * new_password keys. The Sign goes to the SignedMessage superclass before the fields are set.
 */
package com.lanlalio.app.a.api.model.user.request;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.confirmation.response.SignedMessage;

public class ChangePasswordRequest extends SignedMessage {

    @SerializedName("old_password")
    String oldPassword;

    @SerializedName("new_password")
    String newPassword;

    public ChangePasswordRequest(String oldPassword, String newPassword,
                                 Sign sign) {

        super(sign);
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
