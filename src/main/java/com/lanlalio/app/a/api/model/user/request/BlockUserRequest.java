/*
 * Builds a signed request body with an optional block_until date string, given either as text or
 * as a Joda LocalDate turned into its ISO year-month-day form.
 */
package com.lanlalio.app.a.api.model.user.request;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.confirmation.request.Sign;
import com.lanlalio.app.a.api.model.confirmation.response.SignedMessage;

import org.joda.time.LocalDate;

public class BlockUserRequest extends SignedMessage {

    @SerializedName("block_until")
    public String blockUntil;

    public BlockUserRequest(Sign sign) {
        // The cast selects the String overload, since a bare null would match both the String and
        // the LocalDate constructor.
        this((String)null, sign);
    }

    public BlockUserRequest(String blockUntil, Sign sign) {
        super(sign);
        this.blockUntil = blockUntil;
    }

    public BlockUserRequest(LocalDate blockUntil, Sign sign) {
        super(sign);
        // A null date leaves blockUntil null, the same as the one-argument constructor.
        if (blockUntil != null) {
            this.blockUntil = blockUntil.toString();
        }
    }
}
